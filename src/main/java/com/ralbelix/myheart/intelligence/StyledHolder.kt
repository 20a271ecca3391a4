package com.ralbelix.myheart.intelligence

import android.content.Context
import app.di.component.UserDataController

/**
 * What the stats view model's chart mappers read: the context (resources, density) and the data
 * controller of the current user.
 */
class StyledHolder(@JvmField val context: Context, @JvmField val userData: UserDataController)
