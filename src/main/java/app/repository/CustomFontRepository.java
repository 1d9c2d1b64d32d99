package app.repository;

import app.editor.items.Font;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Only adding suspends. Reading is synchronous, either as a list or as a Flow.
 */
public interface CustomFontRepository {
    Object addCustomFont(Font font, Continuation<? super Unit> continuation);

    List<Font> getCustomFonts();

    kotlinx.coroutines.flow.Flow<List<Font>> flowCustomFonts();
}
