/*
 * Supplies FaqItem entries synchronously as a list.
 */
package app.repository;

import app.model.FaqItem;

import java.util.List;

public interface SectionsProvider {
    List<FaqItem> getFaqItems();
}
