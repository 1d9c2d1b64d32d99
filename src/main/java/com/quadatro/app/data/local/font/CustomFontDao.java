package com.quadatro.app.data.local.font;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Suspending methods appear here in continuation-passing form, so their Java return type is
 * Object: either the result or a suspension marker.
 */
public interface CustomFontDao {
  Object insertCustomFont(final CustomFontEntity[] item,
      final Continuation<? super Unit> completion);

  Flow<List<CustomFontEntity>> flowCustomFonts();

  List<CustomFontEntity> getCustomFonts();
}
