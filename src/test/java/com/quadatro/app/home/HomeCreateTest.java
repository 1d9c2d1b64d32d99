/*
 * Walks the create tab's dialog: opens it from the create tab, checks the preselected type, picks
 * a type, names the collection and presses OK, then checks the editor intent against the stored
 * row. Unpaid, picking posts only starts the paywall and leaves stories selected. In the second
 * test a purchase is recorded through the billing test rig first, after which posts are picked
 * with no paywall and stored as a post. The dialog's views are looked up in its window's decor
 * view, since its content is not under the activity's view tree.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The create tab: its button opens the create dialog (name, type). Without the subscription only
 * stories can be picked (posts open the paywall); OK stores the collection and opens the editor.
 * With a subscription the test records, posts can be picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeCreateTest {

    @Test
    public void createDialogStoresTheCollectionAndOpensTheEditor() throws Exception {
        // Home.start marks the tutorial seen, so home opens with nothing over it.
        HomeActivity home = Home.start("home-create");
        home.getTabLayout().getTabAt(home.indexOfTab("CreateFragment")).select();
        Home.settle(300);
        home.getCreateTemplateView().findViewById(R.id.mb_create_collection).performClick();
        Home.settle(300);
        // The create button adds the dialog under the "CreateCollection" tag.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CreateCollection");
        View window = dialog.getDialog().getWindow().getDecorView();
        // Stories is the type selected when the dialog opens.
        assertTrue(window.findViewById(R.id.btn_story).isSelected());

        window.findViewById(R.id.btn_post).performClick();
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the paywall does not change the selection.
        assertTrue("unpaid: the type stays stories", window.findViewById(R.id.btn_story).isSelected());

        ((EditText) window.findViewById(R.id.et_collection_name)).setText("Trip");
        // OK stores the collection asynchronously, so await polls until a start is recorded;
        // peekNextStartedActivity leaves the intent queued for getNextStartedActivity below.
        window.findViewById(R.id.tv_ok).performClick();
        assertTrue(Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.editor.EditorActivity", editor.getComponent().getClassName());
        try (Cursor row = Home.database().query(
                "SELECT id, collection_type FROM collections WHERE is_from_user = 1 AND code_name = 'trip'", null)) {
            assertTrue(row.moveToFirst());
            // The editor is given the stored row's id as its collection id argument.
            assertEquals(row.getString(0), editor.getStringExtra("argument.collection_id"));
            // The type is stored as the enum's ordinal.
            assertEquals(CollectionType.STORY.ordinal(), row.getInt(1));
        }
        // -1 as the default makes a missing extra fail the check.
        assertEquals(CollectionType.STORY.ordinal(), editor.getIntExtra("argument.collection_type", -1));
        // The dialog is dismissed after OK, again asynchronously.
        assertTrue(Home.await(() -> home.getSupportFragmentManager().findFragmentByTag("CreateCollection") == null));
    }

    @Test
    public void withTheSubscriptionBoughtPostsCanBeCreated() throws Exception {
        HomeActivity home = Home.start("home-create-subscribed");
        // The billing test rig stands in for the store.
        app.billing.BillingTestRig billing = new app.billing.BillingTestRig();
        // Waits for at least one plan, then records a purchase of the first plan's product.
        billing.recordPurchase(billing.awaitPlans(1).get(0).productId);
        home.getTabLayout().getTabAt(home.indexOfTab("CreateFragment")).select();
        Home.settle(300);
        home.getCreateTemplateView().findViewById(R.id.mb_create_collection).performClick();
        Home.settle(300);
        View window = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("CreateCollection"))
                .getDialog().getWindow().getDecorView();
        com.quadatro.app.presentation.views.buttons.SelectableButtonWithText posts = window.findViewById(R.id.btn_post);
        // The badge hides only once the subscription is noticed, which happens asynchronously.
        assertTrue("no premium badge once subscribed", Home.await(() -> !posts.premiumIconView.isShown()));

        posts.performClick();
        // Null means the click started no activity, so the paywall did not open.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(posts.isSelected());
        ((EditText) window.findViewById(R.id.et_collection_name)).setText("Shop");
        window.findViewById(R.id.tv_ok).performClick();
        assertTrue(Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(CollectionType.POST.ordinal(), shadowOf(home).getNextStartedActivity().getIntExtra("argument.collection_type", -1));
        // Exactly one row with the code name "shop" and the post type's ordinal.
        assertEquals(1, Home.count("SELECT COUNT(*) FROM collections WHERE code_name = 'shop' AND collection_type = ?",
                CollectionType.POST.ordinal()));
    }
}
