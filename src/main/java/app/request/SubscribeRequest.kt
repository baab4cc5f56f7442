package app.request

import requests.CommandRequest

/** A subscription command: a [CommandRequest] whose answers come again on each change. */
typealias SubscribeRequest<T> = CommandRequest
