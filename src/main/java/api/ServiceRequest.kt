package api

import requests.CommandRequest

/** A command for a player (the same request as [CommandRequest]). */
typealias ServiceRequest = CommandRequest
