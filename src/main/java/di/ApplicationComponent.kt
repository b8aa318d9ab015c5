package di

import dagger.Component

/**
 * The app-wide component; each MainActivity's FragmentRegistrar depends on it.
 */
@Component
interface ApplicationComponent
