/*
 * The host's part for runs under Robolectric: starts the back end stand-in once in this JVM, outside
 * the Android sandbox, and points the app's settings at it before the app's classes load.
 */
package com.altanor.host;

import com.altanor.server.Local;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class CareLinkTestRunner extends RobolectricTestRunner {

    public CareLinkTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        Local.backEnd();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.altanor.server.")
                .build();
    }
}
