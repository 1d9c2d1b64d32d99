/*
 * Builds Glide's request managers: each build call returns a new AppRequestManager over the Glide
 * instance, lifecycle, tree node and context it is given, so the managers handed out by Glide's
 * retriever are of that subtype.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.imageloader.AppRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's generated request-manager factory (written by hand): every RequestManager is the app's
 * AppRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    return new AppRequestManager(glide, lifecycle, treeNode, context);
  }
}
