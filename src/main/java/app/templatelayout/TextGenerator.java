/*
 * Declares a suspending generate call that takes a list of strings.
 */
package app.templatelayout;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface TextGenerator {
    Object generate(List<String> list, Continuation<? super Unit> continuation);
}
