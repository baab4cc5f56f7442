package app.util

import app.slim.SlimRepository
import de.cydator.squeezeclient.service.MediaService
import util.connectionHelper

/** The app-wide parts the media service follows: the service client (its activePlayer). */
fun appComponents(service: MediaService): SlimRepository = service.connectionHelper
