/*
 * Turns the JSON of a menu page into a BrowseResult and its SlimBrowseItems. browseResult decodes
 * the typed fields through SlimBrowseListResponse, then walks the decoded items side by side with
 * the raw "item_loop" objects at the same index, because the actions are read from the raw JSON.
 * For each item, itemActions looks up every named action in the item's own "actions", else in the
 * page's base actions, and builds the choice, checkbox, radio and input actions from those.
 * homeMenu reads a home menu's "item_loop" the same way, but with no base actions, and keys the
 * items by id.
 */
package app.slim

import cometd.response.ActionWindow
import cometd.response.Item
import cometd.response.SlimBrowseInputResponse
import cometd.response.SlimBrowseListResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.BrowseResult
import model.ChoiceAction
import model.ChoiceList
import model.ChoiceOption
import model.DownloadRequestData
import model.FetchAction
import model.InputAction
import model.ItemActions
import model.JiveWindowSerializer
import model.MenuItem
import model.NextWindow
import model.OnClickRefresh
import model.SlimBrowseItem
import model.ToggleAction
import serialization.SlimSerializers
import serialization.json

// The server's menus turned into the model: the typed parts are read by the response classes, the
// items' actions ("actions", and "base" actions shared by the items of a page) from the JSON.

@Suppress("UNCHECKED_CAST")
private fun <T> decode(serializer: KSerializer<*>, element: JsonElement) =
    json.decodeFromJsonElement(serializer as KSerializer<T>, element)

/**
 * Null when the key is missing or holds JSON null; any other non-primitive value makes
 * jsonPrimitive throw.
 */
private fun JsonObject.text(key: String) = (get(key) as? JsonElement)?.takeIf { it !is JsonNull }?.jsonPrimitive?.content

/** One page of a menu; the items are numbered from the page's offset on. */
internal fun browseResult(data: JsonObject): BrowseResult {
    // The page's typed fields come from the response class; the same data object is read again
    // below for the raw item JSON and base actions.
    val page = decode<SlimBrowseListResponse>(SlimBrowseListResponse.Companion.serializer(), data)
    val base = page.base?.get("actions")?.jsonObject
    val items = items(page.items, data["item_loop"]?.jsonArray?.map { it.jsonObject }, base, page.offset)
    return BrowseResult(items, page.offset, page.count, page.title, page.window)
}

private fun items(items: List<*>, raw: List<JsonObject>?, base: JsonObject?, offset: Int): List<SlimBrowseItem> =
    items.mapIndexed { index, element ->
        val item = element as Item
        val json = raw!![index]
        // Item n of the page gets number offset + n, so with offset 50 the third item is 52;
        // sub-items are numbered again from 0 but share the page's base actions.
        SlimBrowseItem(
            offset + index, item.text, null, null, item.textKey, item.type, item.trackType, item.icon,
            item.iconId, itemActions(json, base), item.nextWindow,
            item.subItems?.let { items(it, json["item_loop"]?.jsonArray?.map { sub -> sub.jsonObject }, base, 0) },
            item.webLink
        )
    }

/**
 * The item's action [name], its own or else the page's base one, whose params then take the item's
 * params named by "itemsParams".
 */
private fun action(item: JsonObject, base: JsonObject?, name: String): FetchAction? {
    // An item's own action wins and is used as it stands, without the itemsParams merge.
    item["actions"]?.jsonObject?.get(name)?.let { return fetchAction(it.jsonObject, null) }
    val shared = base?.get(name)?.jsonObject ?: return null
    // "itemsParams" names a key of the item whose object adds params: with "itemsParams" set to
    // "commonParams" the item's "commonParams" object is merged in, and a missing key adds
    // nothing.
    return fetchAction(shared, shared.text("itemsParams")?.let { item[it]?.jsonObject })
}

/** An action with a "cmd"; null without one. */
private fun fetchAction(action: JsonObject, itemParams: JsonObject?): FetchAction? {
    val cmd = action["cmd"]?.jsonArray?.map { it.jsonPrimitive.content } ?: return null
    // The item's params are added after the action's, so on a duplicate key the item's value wins;
    // JSON nulls are dropped and every other value must be a primitive.
    val params = (action["params"]?.jsonObject.orEmpty() + itemParams.orEmpty())
        .filterValues { it !is JsonNull }.mapValues { it.value.jsonPrimitive.content }
    // A "nextWindow" that cannot be decoded becomes null instead of failing the item, while an
    // undecodable "window" throws.
    val nextWindow = action["nextWindow"]?.let { runCatching { decode<NextWindow>(NextWindow.Companion.serializer(), it) }.getOrNull() }
    val window = action["window"]?.let { decode<ActionWindow>(ActionWindow.Companion.serializer(), it) }
    // The context-menu flag stays null when the action has no "window".
    return FetchAction(cmd, params, nextWindow, window?.isContextMenu)
}

private fun flag(element: JsonElement) = json.decodeFromJsonElement(SlimSerializers.BOOLEAN, element)

/** The "choiceStrings" with the "do" action's "choices"; "selectedIndex" counts from 1. */
private fun choiceList(item: JsonObject): ChoiceList? {
    val strings = item["choiceStrings"]?.jsonArray ?: return null
    val choices = item["actions"]?.jsonObject?.get("do")?.jsonObject?.get("choices")?.jsonArray ?: return null
    // zip stops at the shorter list, so extra labels or extra choices are dropped; each choice
    // needs a "cmd" for its action.
    val options = strings.zip(choices) { label, choice -> ChoiceOption(label.jsonPrimitive.content, fetchAction(choice.jsonObject, null)!!) }
    // A "selectedIndex" of 3 gives index 2; a missing or non-numeric value gives index 0.
    return ChoiceList((item.text("selectedIndex")?.toIntOrNull() ?: 1) - 1, options)
}

/** The "input" of an item: its value goes into the "go" action (a page opens) or else the "do" one. */
private fun inputAction(item: JsonObject, go: FetchAction?, run: FetchAction?): InputAction? {
    // Without an "input" key the item has no input action.
    val input = decode<SlimBrowseInputResponse>(SlimBrowseInputResponse.Companion.serializer(), item["input"] ?: return null)
    // The "go" action is preferred over "do"; with neither there is no input action, and the last
    // flag records whether "go" was taken.
    return InputAction(input.len, input.allowedChars, input.initialText?.content, input.inputStyle, go ?: run ?: return null, go != null)
}

/** The "download" action: the command that lists the item's songs, its "tags" param apart. */
private fun download(item: JsonObject, base: JsonObject?): DownloadRequestData? =
    action(item, base, "download")?.let { DownloadRequestData(it.cmd, it.params - "tags", it.params["tags"].orEmpty()) }

/**
 * A "checkbox" item needs both "on" and "off" actions and a "radio" item needs "do"; an "onClick"
 * that fails to decode is dropped.
 */
private fun itemActions(item: JsonObject, base: JsonObject?): ItemActions {
    val go = action(item, base, "go")
    val run = action(item, base, "do")
    return ItemActions(
        go, action(item, base, "add"), action(item, base, "play"), action(item, base, "add-hold"), run,
        action(item, base, "more"), download(item, base), choiceList(item),
        item["checkbox"]?.let { ToggleAction(flag(it), action(item, base, "on")!!, action(item, base, "off")!!) },
        item["radio"]?.let { ChoiceAction(flag(it), run!!) }, null, inputAction(item, go, run),
        item["onClick"]?.let { runCatching { json.decodeFromJsonElement(OnClickRefresh.serializer(), it) }.getOrNull() }
    )
}

/** The items of a home menu ("item_loop"), by id. */
internal fun homeMenu(data: JsonObject): Map<String, MenuItem> =
    data["item_loop"]?.jsonArray.orEmpty().map { it.jsonObject }.associate { item ->
        val go = action(item, null, "go")
        val run = action(item, null, "do")
        // associate keeps the last of several items with the same id.
        val id = item.text("id").orEmpty()
        // The weight is parsed as a double and then truncated, so "10.5" gives 10, and a missing
        // or unparsable weight gives 0.
        id to MenuItem(
            id, item.text("node").orEmpty(), item.text("weight")?.toDoubleOrNull()?.toInt() ?: 0, item.text("text"),
            item.text("iconStyle"), item["window"]?.let { json.decodeFromJsonElement(JiveWindowSerializer, it) },
            go, run, inputAction(item, go, run), choiceList(item)
        )
    }
