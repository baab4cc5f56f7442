package app.slim

import model.PlayerId

/** The client of the connected server and the player whose subscriptions it serves. */
internal class SlimSession(val client: SlimClient, val playerId: PlayerId?)
