/*
 * Injection entry point that HiltMotionLayout casts its generated component to for a ProfileView.
 */
package app.templates;

import com.quadatro.app.presentation.scenes.home.space.ProfileView;

public interface ProfileViewInjector {
    void injectProfileView(ProfileView instance);
}
