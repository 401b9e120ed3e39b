package com.garranex.ini;

import dagger.Module;

/**
 * Application-wide Dagger module named by MainComponent. It binds nothing: every binding comes
 * from MainModule, and DaggerMainComponent.Builder only checks this module for null.
 */
@Module
class AppModule {
}
