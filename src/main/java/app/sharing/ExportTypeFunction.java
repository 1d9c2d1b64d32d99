/*
 * Bound reference to ExportFragment.displayExportTypes that switches the sheet between its two
 * export types. Each switch moves the underline between the page and collection tabs, records in
 * the view model whether only device export is allowed, and re-renders the option list to match.
 */
package app.sharing;

import android.view.View;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.AdaptedFunctionReference;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class ExportTypeFunction extends AdaptedFunctionReference implements
  Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    ExportViewModel.ExportTarget exportType = (ExportViewModel.ExportTarget) o;
    ExportFragment fragment = (ExportFragment) receiver;
    int ordinal = exportType.ordinal();
    // Ordinals 0 and 1 are the only handled cases; any other export type leaves the screen
    // unchanged.
    if (ordinal != 0) {
      // Second export type: only saving to the device is offered
      if (ordinal == 1) {
        ReadOnlyProperty targetsContainer = fragment.pageUnderline$delegate;
        KProperty[] delegates = ExportFragment.$$delegatedProperties;
        ((View) targetsContainer.getValue(fragment, delegates[2])).setVisibility(View.INVISIBLE);
        ((View) fragment.collectionUnderline$delegate.getValue(fragment, delegates[4])).setVisibility(View.VISIBLE);
        fragment.getViewModel().deviceOnly = true;
        fragment.renderExportOptions(CollectionsKt.listOf(ExportTarget.DEVICE));
      }
    } else {
      ReadOnlyProperty targetsContainer = fragment.pageUnderline$delegate;
      KProperty[] delegates = ExportFragment.$$delegatedProperties;
      ((View) targetsContainer.getValue(fragment, delegates[2])).setVisibility(View.VISIBLE);
      ((View) fragment.collectionUnderline$delegate.getValue(fragment, delegates[4])).setVisibility(View.INVISIBLE);
      fragment.getViewModel().deviceOnly = false;
      // Restores the full list the view model already computed; while it is still null nothing is
      // rendered, and whatever list was last shown stays.
      List<ExportTarget> targets = fragment.getViewModel().exportOptions.getValue();
      if (targets != null) {
        fragment.renderExportOptions(targets);
      }
    }
    return Unit.INSTANCE;
  }

  public ExportTypeFunction(ExportFragment thisRef) {
    super(2, thisRef, ExportFragment.class, "displayExportTypes", "displayExportTypes(Lcom/quadatro/app/presentation/scenes/editor/export/ExportViewModel$ExportType;)V", 4);
  }
}
