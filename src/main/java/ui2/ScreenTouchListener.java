/*
 * Sends touch events to one of four targets, chosen by the constructor. For bottom sheet fragments
 * and containers it records whether the touch is a move in their isDragging flag. For a story
 * preview activity it pauses the story on press and resumes it on release. For a stories preview
 * view it hands the event to that view's own handler.
 */
package ui2;

import android.view.MotionEvent;
import android.view.View;

import com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity;

import app.collection.preview.StoriesPreviewView;

import app.sheet.BottomSheetContainer;

import kotlin.jvm.internal.Intrinsics;

public final
class ScreenTouchListener implements View.OnTouchListener {

  public final int kind;
  public final Object target;

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    boolean handled = false;
    switch (this.kind) {
      case 0: {
        BottomSheetFragment fragment = (BottomSheetFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any action other than ACTION_MOVE clears the flag, and the event is always consumed.
        fragment.isDragging = motionEvent.getAction() == MotionEvent.ACTION_MOVE;
        return true;
      }
      case 1: {
        StoryPreviewActivity activity = (StoryPreviewActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Actions other than down and up fall through and return false.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
          if (action == MotionEvent.ACTION_UP) {
            long currentTimeMillis = System.currentTimeMillis();
            activity.resumeStory();
            // A press held longer than the threshold consumes the event
            if (activity.holdThreshold < currentTimeMillis - activity.pressStartTime) {
              handled = true;
            }
          }
        } else {
          activity.pressStartTime = System.currentTimeMillis();
          activity.pauseStory();
        }
        return handled;
      }
      case 2:
        return StoriesPreviewView.onPauseTouch((StoriesPreviewView) this.target, view, motionEvent);
      default: {
        BottomSheetContainer container = (BottomSheetContainer) this.target;
        Intrinsics.checkNotNullParameter(container, "this$0");
        container.isDragging = motionEvent.getAction() == MotionEvent.ACTION_MOVE;
        return true;
      }
    }
  }


  public ScreenTouchListener(StoryPreviewActivity activity) {
    this.kind = 1;
    this.target = activity;
  }

  public ScreenTouchListener(BottomSheetContainer container) {
    this.kind = 3;
    this.target = container;
  }

  public ScreenTouchListener(StoriesPreviewView previewView) {
    this.kind = 2;
    this.target = previewView;
  }

  public ScreenTouchListener(BottomSheetFragment fragment) {
    this.kind = 0;
    this.target = fragment;
  }
}
