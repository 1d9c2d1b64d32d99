/*
 * Callback that receives a non-null template id string.
 */
package adapter;

import org.jetbrains.annotations.NotNull;

public interface TemplateSelectedListener {

	void onTemplateSelected(@NotNull String templateId);

}
