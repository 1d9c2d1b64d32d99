/*
 * Immutable value that pairs a template id with its export progress. Equality covers both fields.
 */
package app.export2;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateExportProgress {
    public final int progress;
    public final String templateId;

    public TemplateExportProgress(String templateId, int progress) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        this.templateId = templateId;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TemplateExportProgress)) {
            return false;
        }
        TemplateExportProgress templateExportProgress = (TemplateExportProgress) obj;
        return Intrinsics.areEqual(this.templateId, templateExportProgress.templateId) && this.progress == templateExportProgress.progress;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31. An id hash of h and a progress of 40 give
        // h*31+40, which matches equals because both fields are included.
        return (this.templateId.hashCode() * 31) + this.progress;
    }

    @Override
    public String toString() {
        return "TemplateExportProgress(templateId=" + this.templateId + ", progress=" + this.progress + ")";
    }
}
