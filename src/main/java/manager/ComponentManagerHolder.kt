package manager

import dagger.hilt.internal.GeneratedComponentManager

/** The filter sheet's name for hilt's GeneratedComponentManager: the fragment hands out its component. */
typealias ComponentManagerHolder = GeneratedComponentManager<Any?>
