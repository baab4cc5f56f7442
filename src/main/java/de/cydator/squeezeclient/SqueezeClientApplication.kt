package de.cydator.squeezeclient

import android.app.Application

class SqueezeClientApplication : Application()
