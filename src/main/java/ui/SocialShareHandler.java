/*
 * Sends a media Uri to other apps through intents, with the action and target chosen per method.
 * addToGallery sends a plain VIEW, removeFromGallery and deleteFile send a SEND to a fixed
 * package, and the two collection methods send story or feed actions chosen by the collection
 * type's ordinal. The MIME type comes from the content resolver, and several paths stop without
 * doing anything when it is null. When no activity resolves the built intent, startIntentOrStore
 * and the inline fallbacks open the target package through its launch intent, and do nothing if
 * there is none.
 */
package ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.templatelayout.MediaFileManager;

public final class SocialShareHandler implements MediaFileManager {
    public final Context context;

    static {
        new Companion(null);
    }

    public SocialShareHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }
    }

    @Override // app.templatelayout.MediaFileManager
    public void addToGallery(Uri uri) {
        // Opens the Uri in any viewer that accepts images. startActivity throws
        // ActivityNotFoundException if no app handles it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(268435456);
        intent.setDataAndType(uri, "image/*");
        this.context.startActivity(intent);
    }

    @Override // app.templatelayout.MediaFileManager
    public void removeFromGallery(Uri uri) {
        // Sends the Uri to the com.whatsapp package; an unknown MIME type means nothing is sent.
        String type = this.context.getContentResolver().getType(uri);
        if (type != null) {
            Intent intent = buildSendIntent(type, uri, "com.whatsapp");
            startIntentOrStore(this.context, intent);
        }
    }

    @Override // app.templatelayout.MediaFileManager
    public void deleteFile(Uri uri) {
        // Uses the same send flow as removeFromGallery, aimed at the com.snapchat.android package.
        String type = this.context.getContentResolver().getType(uri);
        if (type != null) {
            Intent intent = buildSendIntent(type, uri, "com.snapchat.android");
            startIntentOrStore(this.context, intent);
        }
    }

    /* Shares the media to Instagram: the first collection type goes to the story, the next two to the feed. */
    @Override // app.templatelayout.MediaFileManager
    public void addToCollection(Uri uri, CollectionType collectionType) {
        Intrinsics.checkNotNullParameter(collectionType, "collectionType");
        // Only ordinals 0, 1 and 2 do anything; any later CollectionType constant falls through
        // both branches and the call returns without starting an activity.
        int ordinal = collectionType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                String type = this.context.getContentResolver().getType(uri);
                Intent intent = new Intent("com.instagram.share.ADD_TO_FEED");
                // Unlike the story branch, this one passes the Uri only in the STREAM extra, not
                // as the intent data.
                intent.setType(type);
                intent.setFlags(268435457);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // A null result means no installed app offers this share action, so the app is
                // only opened through its launch intent, without the media.
                if (this.context.getPackageManager().resolveActivity(intent, 0) != null) {
                    this.context.startActivity(intent);
                    return;
                }
                Intent intent2 = this.context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (intent2 != null) {
                    this.context.startActivity(intent2);
                }
            }
        } else {
            String type = this.context.getContentResolver().getType(uri);
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            intent.setDataAndType(uri, type);
            intent.setFlags(268435457);
            if (this.context.getPackageManager().resolveActivity(intent, 0) != null) {
                this.context.startActivity(intent);
                return;
            }
            Intent intent2 = this.context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (intent2 != null) {
                this.context.startActivity(intent2);
            }
        }
    }

    /* Shares the media to Facebook: the first collection type goes to the story, the next two to the feed. */
    @Override // app.templatelayout.MediaFileManager
    public void removeFromCollection(Uri uri, CollectionType collectionType) {
        Intrinsics.checkNotNullParameter(collectionType, "collectionType");
        int ordinal = collectionType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                String type = this.context.getContentResolver().getType(uri);
                if (type != null) {
                    Intent intent = buildSendIntent(type, uri, "com.facebook.katana");
                    // Looks for one named share activity among those the send intent resolves to.
                    // When found, it becomes the explicit component; otherwise the package's
                    // launch intent is used, and the method returns without starting anything if
                    // there is none.
                    Iterable<ResolveInfo> activities = this.context.getPackageManager().queryIntentActivities(intent, 0);
                    Intrinsics.checkNotNullExpressionValue(activities, "context.packageManager.queryIntentActivities(intent, 0)");
                    Iterator<ResolveInfo> it = activities.iterator();
                    ResolveInfo appInfo = null;
                    while (it.hasNext()) {
                        ResolveInfo element = it.next();
                        if (Intrinsics.areEqual(element.activityInfo.name, "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")) {
                            appInfo = element;
                            break;
                        }
                    }
                    if (appInfo != null) {
                        intent.setComponent(new ComponentName("com.facebook.katana", appInfo.activityInfo.name));
                    } else {
                        PackageManager packageManager = this.context.getPackageManager();
                        String packageName = intent.getPackage();
                        if (packageName == null) {
                            return;
                        }
                        intent = packageManager.getLaunchIntentForPackage(packageName);
                        if (intent == null) {
                            return;
                        }
                    }
                    this.context.startActivity(intent);
                }
            }
        } else {
            String type = this.context.getContentResolver().getType(uri);
            if (type != null) {
                Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
                intent.setDataAndType(uri, type);
                intent.setFlags(268435457);
                // The story action carries the app id from resources as an extra, alongside the
                // Uri and its type.
                intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", this.context.getString(R.string.facebook_app_id));
                startIntentOrStore(this.context, intent);
            }
        }
    }

    /* Tells whether the given package can be launched. */
    @Override // app.templatelayout.MediaFileManager
    public boolean isPermitted(String packageName) {
        boolean installed = false;
        if (packageName != null) {
            PackageManager packageManager = this.context.getPackageManager();
            // A package counts as permitted only if it has a launch intent, so an installed
            // package without a launcher entry returns false, as does a null name.
            if ((packageManager == null ? null : packageManager.getLaunchIntentForPackage(packageName)) != null) {
                installed = true;
            }
        }
        return installed;
    }

    /**
     * Builds a SEND intent restricted to packageName, with the same flags as the story and feed
     * intents.
     */
    public final Intent buildSendIntent(String type, Uri uri, String packageName) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(type);
        intent.setFlags(268435457);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setPackage(packageName);
        return intent;
    }

    /* Starts the intent, or launches its target app when nothing handles it. */
    public final void startIntentOrStore(Context context, Intent intent) {
        Intent intentToLaunch;
        // If the intent does not resolve, the app is opened instead of receiving the media. That
        // fallback needs the intent's package, so an intent without one is dropped.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            intentToLaunch = intent;
        } else {
            PackageManager packageManager = context.getPackageManager();
            String packageName = intent.getPackage();
            if (packageName == null) {
                return;
            }
            Intent storeIntent = packageManager.getLaunchIntentForPackage(packageName);
            if (storeIntent == null) {
                return;
            }
            intentToLaunch = storeIntent;
        }
        context.startActivity(intentToLaunch);
    }
}
