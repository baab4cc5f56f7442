package requests

import model.PagingParams
import model.PlayerId

/**
 * A player's status with a page of its playlist (by default "-" 1: the current track), each
 * track with its artist, album, duration and cover id.
 */
class PlayerStatusRequest(playerId: PlayerId, paging: PagingParams = PagingParams.LAST) :
    CommandRequest(playerId, arrayOf("status", paging.start, paging.page, "tags:aldc"))
