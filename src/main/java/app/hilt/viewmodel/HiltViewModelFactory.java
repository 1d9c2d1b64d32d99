/*
 * Creates view models by choosing a route for each requested class. The method a checks whether
 * the class name is in viewModelKeys. If it is, the request goes to hiltFactory, whose d override
 * gets a provider map from the component that componentBuilder yields for the given handle. Any
 * other class is passed unchanged to delegateFactory.
 */
package app.hilt.viewmodel;

import app.gallery.l_2;

import android.os.Bundle;

import c1.a0_2;
import c1.c0_2;
import c1.y_2;

import java.util.Map;
import java.util.Set;

import mk.f_2;

public final class HiltViewModelFactory implements c0_2.b_2 {
    public final c0_2.b_2 delegateFactory;
    public final c1.a_2 hiltFactory;
    public final Set<String> viewModelKeys;

    public interface ViewModelProviderMap {
        Map<String, cl.a_2<a0_2>> getViewModelProviders();
    }

    public HiltViewModelFactory(o1.b_2 owner, Bundle bundle, Set<String> set, c0_2.b_2 delegate, final f_2 componentBuilder) {
        this.viewModelKeys = set;
        this.delegateFactory = delegate;
        this.hiltFactory = new c1.a_2(owner, bundle) {
            @Override
            public <T extends a0_2> T d(String key, Class<T> cls, y_2 handle) {
                // The provider map is keyed by fully qualified class name, so the lookup below
                // uses cls.getName() and not the key argument.
                Map<String, cl.a_2<a0_2>> viewModelProviders = ((ViewModelProviderMap) l_2.f(componentBuilder.b(handle).a(), ViewModelProviderMap.class)).getViewModelProviders();
                cl.a_2<a0_2> provider = viewModelProviders.get(cls.getName());
                if (provider != null) {
                    return (T) provider.get();
                }
                // A class listed in viewModelKeys but missing from the provider map fails here and
                // is never retried through delegateFactory.
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + cls.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
            }
        };
    }

    @Override
    public <T extends a0_2> T a(Class<T> cls) {
        if (this.viewModelKeys.contains(cls.getName())) {
            return (T) this.hiltFactory.a(cls);
        }
        return (T) this.delegateFactory.a(cls);
    }
}
