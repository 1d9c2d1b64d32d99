package app.export;

/**
 * The activity component's export entry point. Nothing in the export is injected at activity
 * level (the export sheet is injected through app.sharing.SharingInjector), so it declares no
 * members.
 */
public interface ExportInjector {
}
