/*
 * Read-only view of a FAQ entry: position, question text and answer resource id.
 */
package app.model;

public interface FaqItem {
    int getAnswerResId();

    int getIndex();

    String getQuestionText();
}
