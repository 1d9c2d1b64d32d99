/*
 * A Kotlin function reference to TextureListView.onTextureSelected with its body inlined. A
 * premium texture opens the subscription screen; any other texture stores a value with only a
 * texture on the list view.
 */
package app.editor.menu;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

public final class TextureSelectedFunction extends FunctionReference implements Function1 {
    public TextureSelectedFunction(TextureListView textureListView) {
        super(1, textureListView, TextureListView.class, "onTextureSelected", "onTextureSelected(Lcom/quadatro/app/presentation/scenes/editor/menu/colors/TextureItem;)V", 0);
    }

    public final Object invoke(Object obj) {
        TextureItem textureItem = (TextureItem) obj;
        Intrinsics.checkNotNullParameter(textureItem, "p0");
        TextureListView textureListView = (TextureListView) this.receiver;
        Objects.requireNonNull(textureListView);
        // A premium item leaves the selected value unchanged.
        if (textureItem.isPremium) {
            Context context = textureListView.getContext();
            Context context2 = textureListView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            context.startActivity(SubscriptionActivity.Companion.createIntent(context2));
        } else {
            // Mask 1 forces the colour to null and keeps the texture name.
            textureListView.setSelectedValue(new SelectedColorValue((Integer) null, textureItem.textureName, 1, null));
        }
        // Returns Unit as the Function1 result.
        return Unit.INSTANCE;
    }
}
