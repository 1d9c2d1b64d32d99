/*
 * Builds a HiltViewModelFactory for an activity or a fragment. Each create method first gets a
 * FactoryHolder through an entry point interface resolved for its owner. It then picks the
 * default-arguments bundle and passes that bundle and the caller's delegate to createFactory. When
 * the delegate is null, createFactory puts a z_2 built from the application, owner and bundle in
 * its place.
 */
package app.hilt.viewmodel;

import app.gallery.l_2;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.k_2;

import c1.c0_2;
import c1.z_2;

import java.util.Set;

import mk.f_2;

public final class ViewModelFactories {

    public interface ActivityEntryPoint {
        FactoryHolder getFactoryHolder();
    }

    public interface FragmentEntryPoint {
        FactoryHolder getFactoryHolder();
    }

    public static c0_2.b_2 createActivityFactory(ComponentActivity componentActivity, c0_2.b_2 delegateFactory) {
        FactoryHolder factoryHolder = ((ActivityEntryPoint) l_2.f(componentActivity, ActivityEntryPoint.class)).getFactoryHolder();
        // The bundle stays null when the activity has no intent; otherwise it is the intent's
        // extras, which Android also returns as null when there are none.
        Bundle bundle = null;
        if (componentActivity.getIntent() != null) {
            bundle = componentActivity.getIntent().getExtras();
        }
        return factoryHolder.createFactory(componentActivity, bundle, delegateFactory);
    }

    public static c0_2.b_2 createFragmentFactory(k_2 fragment, c0_2.b_2 delegateFactory) {
        FactoryHolder factoryHolder = ((FragmentEntryPoint) l_2.f(fragment, FragmentEntryPoint.class)).getFactoryHolder();
        return factoryHolder.createFactory(fragment, fragment.t, delegateFactory);
    }

    public static final class FactoryHolder {
        public final Application application;
        /**
         * Despite the field name, this holds the component builder that each HiltViewModelFactory
         * uses to get its provider map, not a fallback factory.
         */
        public final f_2 delegateFactory;
        public final Set<String> viewModelKeys;

        public FactoryHolder(Application application, Set<String> set, f_2 componentBuilder) {
            this.application = application;
            this.viewModelKeys = set;
            this.delegateFactory = componentBuilder;
        }

        public final c0_2.b_2 createFactory(o1.b_2 owner, Bundle bundle, c0_2.b_2 delegate) {
            c0_2.b_2 factory;
            // Putting a newly built z_2 in place of a null delegate ensures that every
            // HiltViewModelFactory has a non-null fallback for classes outside viewModelKeys.
            if (delegate == null) {
                factory = new z_2(this.application, owner, bundle);
            } else {
                factory = delegate;
            }
            return new HiltViewModelFactory(owner, bundle, this.viewModelKeys, factory, this.delegateFactory);
        }
    }
}
