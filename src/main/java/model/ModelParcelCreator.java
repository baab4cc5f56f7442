/*
 * Rebuilds the parcelable models of this package from a parcel. The model classes pass a kind
 * number to creator for their CREATOR, and each kind's branch reads back exactly what that class's
 * writeToParcel wrote. Branches for composite types call the CREATOR of each nested type, so
 * reading one ItemActions also reads the FetchAction, ChoiceList, ToggleAction and other layouts
 * beneath it, and a SlimBrowseItem can go down into its children. Nothing in the stream names its
 * type; presence markers and enum names are the only framing, so writer and reader agree only
 * through the kind. newArray maps the same kinds to typed arrays.
 */
package model;

import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One Creator serves every parcelable type in this package, and the kind passed at construction
 * picks the type. Each kind must keep the same meaning in createFromParcel and newArray.
 */
public final class ModelParcelCreator implements Parcelable.Creator {
      /**
       * The kind is fixed at construction, and any int is accepted here; an unknown one fails only
       * when a method is called.
       */
      public final int kind;
      public ModelParcelCreator(int kind) { this.kind = kind; }

      @Override
      public Object createFromParcel(android.os.Parcel source) {
        // Every branch must read fields in exactly the order the matching writeToParcel writes
        // them; one read out of place shifts every later field. Nullable fields are preceded by an
        // int marker, where 0 means null and anything else means a value follows.
        switch (kind) {
              case 0: {
                    // Every branch starts with this check, which throws when source is null,
                    // before anything is read.
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Layout written by DownloadRequestData.writeToParcel: the string list, the
                    // pair count, the key and value strings in turn, then tags.
                    ArrayList<String> cmd = source.createStringArrayList();
                    // The pair count sits between the list and the pairs, so a count of 2 is
                    // followed by four strings.
                    int paramCount = source.readInt();
                    // LinkedHashMap keeps pairs in the order they were written. A negative count
                    // makes this constructor throw IllegalArgumentException before the loop runs.
                    AbstractMap params = new LinkedHashMap<>(paramCount);
                    // With a count of 0 the loop body never runs and the map stays empty.
                    for (int index = 0; index != paramCount; index++) {
                          // Java evaluates the arguments left to right, so the key is read before
                          // its value, as the writer wrote them.
                          params.put(source.readString(), source.readString());
                    }
                    // tags is read last, after the whole map.
                    String tags = source.readString();
                    return new DownloadRequestData(cmd, params, tags);
              }
              case 1: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // cmd and params use the same layout as kind 0, as FetchAction.writeToParcel
                    // writes them.
                    ArrayList<String> cmd = source.createStringArrayList();
                    int paramCount = source.readInt();
                    AbstractMap params = new LinkedHashMap<>(paramCount);
                    for (int index = 0; index != paramCount; index++) {
                          params.put(source.readString(), source.readString());
                    }
                    // Enums travel by name(), so renaming a constant breaks parcels already
                    // written. An unknown name makes valueOf throw IllegalArgumentException.
                    NextWindow nextWindow = source.readInt() == 0 ? null : NextWindow.valueOf(source.readString());
                    // A three-state Boolean takes two ints: null is [0], false is [1, 0], true is
                    // [1, 1].
                    Boolean isContextMenu = source.readInt() == 0 ? null : Boolean.valueOf(source.readInt() != 0);
                    // The map keeps its LinkedHashMap order, so the pairs come out in the order
                    // they were written.
                    return new FetchAction(cmd, params, nextWindow, isContextMenu);
              }
              case 2: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Any nonzero int reads as true; the writers shown only use 1 and 0.
                    boolean on = source.readInt() != 0;
                    // Both actions are read with no presence marker, so this layout has no way to
                    // carry a null action.
                    FetchAction onFetch = FetchAction.CREATOR.createFromParcel(source);
                    // offFetch follows onFetch directly, so onFetch's whole layout, including its
                    // map and markers, must be read first.
                    FetchAction offFetch = FetchAction.CREATOR.createFromParcel(source);
                    return new ToggleAction(on, onFetch, offFetch);
              }
              case 3: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // label comes first, then action, as ChoiceOption.writeToParcel writes them.
                    String label = source.readString();
                    // action has no marker, so every option carries a full FetchAction layout
                    // after its label.
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ChoiceOption(label, action);
              }
              case 4: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    int optionCount = source.readInt();
                    // A negative option count makes the ArrayList constructor throw. The options
                    // come before the selected index in the stream.
                    ArrayList options = new ArrayList<>(optionCount);
                    for (int index = 0; index != optionCount; index++) {
                          // Each option is rebuilt by ChoiceOption's CREATOR, so [3, A, B, C, 1]
                          // gives three options and selectedIndex 1.
                          options.add(ChoiceOption.CREATOR.createFromParcel(source));
                    }
                    int selectedIndex = source.readInt();
                    return new ChoiceList(selectedIndex, options);
              }
              case 5: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Thirteen independent optional fields follow, each with its own marker, so
                    // adding or reordering one changes the layout for all that follow.
                    FetchAction fetchAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction primaryAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction secondaryAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction tertiaryAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction runAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction loadAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    // download goes through DownloadRequestData's CREATOR, the kind 0 layout of
                    // list, map and tags.
                    DownloadRequestData download = source.readInt() == 0 ? null : DownloadRequestData.CREATOR.createFromParcel(source);
                    ChoiceList choiceList = source.readInt() == 0 ? null : ChoiceList.CREATOR.createFromParcel(source);
                    // toggleAction and choiceAction each read their flag first and then their
                    // nested actions.
                    ToggleAction toggleAction = source.readInt() == 0 ? null : ToggleAction.CREATOR.createFromParcel(source);
                    ChoiceAction choiceAction = source.readInt() == 0 ? null : ChoiceAction.CREATOR.createFromParcel(source);
                    ProgressItem slider = source.readInt() == 0 ? null : ProgressItem.CREATOR.createFromParcel(source);
                    // inputAction is the twelfth field, after slider.
                    InputAction inputAction = source.readInt() == 0 ? null : InputAction.CREATOR.createFromParcel(source);
                    // onClick is the only enum among these fields; after its marker comes its
                    // name, not a nested parcel.
                    OnClickRefresh onClick = source.readInt() == 0 ? null : OnClickRefresh.valueOf(source.readString());
                    return new ItemActions(fetchAction, primaryAction, secondaryAction, tertiaryAction, runAction, loadAction,
                            download, choiceList, toggleAction, choiceAction, slider, inputAction, onClick);
              }
              case 6: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // The order is minLength, the two strings, type's name, the action and then
                    // opensPage, the order InputAction.writeToParcel uses.
                    int minLength = source.readInt();
                    String allowedChars = source.readString();
                    String initialText = source.readString();
                    // type has no marker, so a parcel must always carry a name here.
                    ActionType type = ActionType.valueOf(source.readString());
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    boolean opensPage = source.readInt() != 0;
                    return new InputAction(minLength, allowedChars, initialText, type, action, opensPage);
              }
              case 7: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    boolean selected = source.readInt() != 0;
                    // ChoiceAction writes selected before the action, so this order is fixed.
                    FetchAction fetchAction = FetchAction.CREATOR.createFromParcel(source);
                    return new ChoiceAction(selected, fetchAction);
              }
              case 8: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // min, max and value come back in the order ProgressItem wrote them.
                    int min = source.readInt();
                    int max = source.readInt();
                    int value = source.readInt();
                    String sliderIcons = source.readString();
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ProgressItem(min, max, value, sliderIcons, action);
              }
              case 9: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // id, nodeId, weight, text and iconStyle are read in the order
                    // MenuItem.writeToParcel writes them.
                    String id = source.readString();
                    String nodeId = source.readString();
                    int weight = source.readInt();
                    String text = source.readString();
                    String iconStyle = source.readString();
                    // Only the trailing objects are optional. The four strings and the number are
                    // always present.
                    JiveWindow window = source.readInt() == 0 ? null : JiveWindow.CREATOR.createFromParcel(source);
                    // action is the "go" action and config the "do" action, in that order in the
                    // stream.
                    FetchAction action = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction config = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    InputAction input = source.readInt() == 0 ? null : InputAction.CREATOR.createFromParcel(source);
                    ChoiceList choices = source.readInt() == 0 ? null : ChoiceList.CREATOR.createFromParcel(source);
                    return new MenuItem(id, nodeId, weight, text, iconStyle, window, action,
                            config, input, choices);
              }
              case 10: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Only titleStyle travels, and the one-argument JiveWindow constructor builds
                    // the result.
                    String titleStyle = source.readString();
                    return new JiveWindow(titleStyle);
              }
              case 11: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // The PlayerId is nested with no marker, so a Player always carries one; its
                    // CREATOR reads the id string.
                    PlayerId playerId = PlayerId.CREATOR.createFromParcel(source);
                    String ip = source.readString();
                    String name = source.readString();
                    String model = source.readString();
                    // canPowerOff and connected follow the strings, one int each.
                    boolean canPowerOff = source.readInt() != 0;
                    boolean connected = source.readInt() != 0;
                    return new Player(playerId, ip, name, model, canPowerOff, connected);
              }
              case 12: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // A PlayerId is one string, and readString gives null where null was written.
                    String id = source.readString();
                    return new PlayerId(id);
              }
              case 13: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String title = source.readString();
                    String artist = source.readString();
                    String album = source.readString();
                    // Unlike in kind 16, actions here has no marker, so it must always be present.
                    ItemActions actions = ItemActions.CREATOR.createFromParcel(source);
                    // iconId is read before icon, the reverse of the order in kind 16.
                    String iconId = source.readString();
                    String icon = source.readString();
                    return new PlaylistItem(title, artist, album, actions, iconId, icon);
              }
              case 14: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // The four strings come in ErrorItem.writeToParcel's order: title, message,
                    // detail, action.
                    String title = source.readString();
                    String message = source.readString();
                    String detail = source.readString();
                    String action = source.readString();
                    return new ErrorItem(title, message, detail, action);
              }
              case 15: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // itemCount is the number BrowseResult wrote from items.size; offset and
                    // totalCount come only after all the items.
                    int itemCount = source.readInt();
                    ArrayList items = new ArrayList<>(itemCount);
                    for (int index = 0; index != itemCount; index++) {
                          // Items go through SlimBrowseItem's CREATOR one after another, so the
                          // count read above must match what the writer wrote.
                          items.add(SlimBrowseItem.CREATOR.createFromParcel(source));
                    }
                    int offset = source.readInt();
                    int totalCount = source.readInt();
                    String title = source.readString();
                    // This marker test uses != 0, which has the same meaning as the == 0 tests
                    // elsewhere.
                    Window window = source.readInt() != 0 ? Window.CREATOR.createFromParcel(source) : null;
                    return new BrowseResult(items, offset, totalCount, title, window);
              }
              case 16: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // listPosition and four strings come first, before the optional enums.
                    int listPosition = source.readInt();
                    String title = source.readString();
                    String subText = source.readString();
                    String extraInfo = source.readString();
                    String textKey = source.readString();
                    // Both enums are optional and read by name, each after its own marker.
                    ItemType type = source.readInt() == 0 ? null : ItemType.valueOf(source.readString());
                    // trackType follows type, each with its own marker, so a missing type doesn't
                    // imply a missing trackType.
                    TrackType trackType = source.readInt() == 0 ? null : TrackType.valueOf(source.readString());
                    // icon and iconId are plain strings with no marker, and either may read back
                    // as null.
                    String icon = source.readString();
                    String iconId = source.readString();
                    ItemActions actions = source.readInt() == 0 ? null : ItemActions.CREATOR.createFromParcel(source);
                    // nextWindow is read by name, the same way as in kind 1.
                    NextWindow nextWindow = source.readInt() == 0 ? null : NextWindow.valueOf(source.readString());
                    ArrayList subItems;
                    // The outer marker keeps a null child list distinct from an empty one: null is
                    // [0], empty is [1, 0], two children are [1, 2, child, child].
                    if (source.readInt() == 0) {
                          subItems = null;
                    } else {
                          int subItemCount = source.readInt();
                          subItems = new ArrayList<>(subItemCount);
                          // Children are read recursively with the same creator, so nesting depth
                          // follows the data.
                          for (int index = 0; index != subItemCount; index++) {
                                subItems.add(SlimBrowseItem.CREATOR.createFromParcel(source));
                          }
                    }
                    // webLink is read last, after any children.
                    String webLink = source.readString();
                    return new SlimBrowseItem(listPosition, title, subText, extraInfo, textKey, type, trackType,
                            icon, iconId, actions, nextWindow, subItems, webLink);
              }
              case 17: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Matches Window.writeToParcel: style marker, style name when present, then
                    // textArea.
                    WindowStyle windowStyle = null;
                    if (source.readInt() != 0) {
                          windowStyle = WindowStyle.valueOf(source.readString());
                    }
                    // textArea has no marker and follows the style.
                    String textArea = source.readString();
                    return new Window(windowStyle, textArea);
              }
              // Only kinds 0 to 17 exist; any other kind fails here rather than returning null.
              default: throw new IllegalArgumentException("Unknown kind " + kind);
            }
      }

      @Override
      public Object[] newArray(int size) {
        // Array types must follow the same kind numbering as createFromParcel.
        switch (kind) {
              case 0: return new DownloadRequestData[size];
              case 1: return new FetchAction[size];
              case 2: return new ToggleAction[size];
              case 3: return new ChoiceOption[size];
              case 4: return new ChoiceList[size];
              case 5: return new ItemActions[size];
              case 6: return new InputAction[size];
              case 7: return new ChoiceAction[size];
              case 8: return new ProgressItem[size];
              case 9: return new MenuItem[size];
              case 10: return new JiveWindow[size];
              case 11: return new Player[size];
              case 12: return new PlayerId[size];
              case 13: return new PlaylistItem[size];
              case 14: return new ErrorItem[size];
              case 15: return new BrowseResult[size];
              case 16: return new SlimBrowseItem[size];
              case 17: return new Window[size];
              // Kinds outside 0 to 17 throw here as well.
              default: throw new IllegalArgumentException("Unknown kind " + kind);
            }
      }
  }
