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
public final class ModelParcelCreator implements android.os.Parcelable.Creator {
      public final int kind;
      public ModelParcelCreator(int kind) { this.kind = kind; }

      @Override
      public Object createFromParcel(android.os.Parcel source) {
        // Every branch must read fields in exactly the order the matching writeToParcel writes
        // them; one read out of place shifts every later field. Nullable fields are preceded by an
        // int marker, where 0 means null and anything else means a value follows.
        switch (kind) {
              case 0: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Layout written by DownloadRequestData.writeToParcel: the string list, the
                    // pair count, the key and value strings in turn, then tags.
                    ArrayList<String> cmd = source.createStringArrayList();
                    int paramCount = source.readInt();
                    // LinkedHashMap keeps pairs in the order they were written. A negative count
                    // makes this constructor throw IllegalArgumentException before the loop runs.
                    AbstractMap params = new LinkedHashMap<>(paramCount);
                    for (int index = 0; index != paramCount; index++) {
                          params.put(source.readString(), source.readString());
                    }
                    String tags = source.readString();
                    return new DownloadRequestData(cmd, params, tags);
              }
              case 1: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    ArrayList<String> cmd = source.createStringArrayList();
                    int paramCount = source.readInt();
                    AbstractMap params = new LinkedHashMap<>(paramCount);
                    for (int index = 0; index != paramCount; index++) {
                          params.put(source.readString(), source.readString());
                    }
                    // Enums travel by name(), so renaming a constant breaks parcels already
                    // written. An unknown name makes valueOf throw IllegalArgumentException.
                    NextWindow actionType = source.readInt() == 0 ? null : NextWindow.valueOf(source.readString());
                    // A three-state Boolean takes two ints: null is [0], false is [1, 0], true is
                    // [1, 1].
                    Boolean flag = source.readInt() == 0 ? null : Boolean.valueOf(source.readInt() != 0);
                    return new FetchAction(cmd, params, actionType, flag);
              }
              case 2: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    boolean enabled = source.readInt() != 0;
                    Parcelable.Creator<FetchAction> creator = FetchAction.CREATOR;
                    // Both actions are read with no presence marker, so this layout has no way to
                    // carry a null action.
                    FetchAction firstAction = creator.createFromParcel(source);
                    FetchAction secondAction = creator.createFromParcel(source);
                    return new ToggleAction(enabled, firstAction, secondAction);
              }
              case 3: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String text = source.readString();
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ChoiceOption(text, action);
              }
              case 4: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    int optionCount = source.readInt();
                    // A negative option count makes the ArrayList constructor throw. The options
                    // come before the selected index in the stream.
                    ArrayList options = new ArrayList<>(optionCount);
                    for (int index = 0; index != optionCount; index++) {
                          options.add(ChoiceOption.CREATOR.createFromParcel(source));
                    }
                    int selected = source.readInt();
                    return new ChoiceList(selected, options);
              }
              case 5: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Thirteen independent optional fields follow, each with its own marker, so
                    // adding or reordering one changes the layout for all that follow.
                    FetchAction firstAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction secondAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction thirdAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction fourthAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction fifthAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction sixthAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    DownloadRequestData download = source.readInt() == 0 ? null : DownloadRequestData.CREATOR.createFromParcel(source);
                    ChoiceList choices = source.readInt() == 0 ? null : ChoiceList.CREATOR.createFromParcel(source);
                    ToggleAction toggle = source.readInt() == 0 ? null : ToggleAction.CREATOR.createFromParcel(source);
                    ChoiceAction choice = source.readInt() == 0 ? null : ChoiceAction.CREATOR.createFromParcel(source);
                    ProgressItem progress = source.readInt() == 0 ? null : ProgressItem.CREATOR.createFromParcel(source);
                    InputAction input = source.readInt() == 0 ? null : InputAction.CREATOR.createFromParcel(source);
                    OnClickRefresh style = source.readInt() == 0 ? null : OnClickRefresh.valueOf(source.readString());
                    return new ItemActions(firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction,
                            download, choices, toggle, choice, progress, input, style);
              }
              case 6: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    int length = source.readInt();
                    String firstText = source.readString();
                    String secondText = source.readString();
                    ActionType inputKind = ActionType.valueOf(source.readString());
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    boolean flag = source.readInt() != 0;
                    return new InputAction(length, firstText, secondText, inputKind, action, flag);
              }
              case 7: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    boolean flag = source.readInt() != 0;
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ChoiceAction(flag, action);
              }
              case 8: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    int firstValue = source.readInt();
                    int secondValue = source.readInt();
                    int thirdValue = source.readInt();
                    String text = source.readString();
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ProgressItem(firstValue, secondValue, thirdValue, text, action);
              }
              case 9: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String firstText = source.readString();
                    String secondText = source.readString();
                    int number = source.readInt();
                    String thirdText = source.readString();
                    String fourthText = source.readString();
                    // Only the trailing objects are optional. The four strings and the number are
                    // always present.
                    JiveWindow window = source.readInt() == 0 ? null : JiveWindow.CREATOR.createFromParcel(source);
                    FetchAction firstAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    FetchAction secondAction = source.readInt() == 0 ? null : FetchAction.CREATOR.createFromParcel(source);
                    InputAction input = source.readInt() == 0 ? null : InputAction.CREATOR.createFromParcel(source);
                    ChoiceList choices = source.readInt() == 0 ? null : ChoiceList.CREATOR.createFromParcel(source);
                    return new MenuItem(firstText, secondText, number, thirdText, fourthText, window, firstAction,
                            secondAction, input, choices);
              }
              case 10: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String text = source.readString();
                    return new JiveWindow(text);
              }
              case 11: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    PlayerId playerId = PlayerId.CREATOR.createFromParcel(source);
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    boolean firstFlag = source.readInt() != 0;
                    boolean secondFlag = source.readInt() != 0;
                    return new Player(playerId, firstText, secondText, thirdText, firstFlag, secondFlag);
              }
              case 12: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String text = source.readString();
                    return new PlayerId(text);
              }
              case 13: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    ItemActions actions = ItemActions.CREATOR.createFromParcel(source);
                    String fourthText = source.readString();
                    String fifthText = source.readString();
                    return new PlaylistItem(firstText, secondText, thirdText, actions, fourthText, fifthText);
              }
              case 14: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    String fourthText = source.readString();
                    return new ErrorItem(firstText, secondText, thirdText, fourthText);
              }
              case 15: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    int itemCount = source.readInt();
                    ArrayList items = new ArrayList<>(itemCount);
                    for (int index = 0; index != itemCount; index++) {
                          items.add(SlimBrowseItem.CREATOR.createFromParcel(source));
                    }
                    int firstValue = source.readInt();
                    int secondValue = source.readInt();
                    String text = source.readString();
                    // This marker test uses != 0, which has the same meaning as the == 0 tests
                    // elsewhere.
                    Window window = source.readInt() != 0 ? Window.CREATOR.createFromParcel(source) : null;
                    return new BrowseResult(items, firstValue, secondValue, text, window);
              }
              case 16: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    int number = source.readInt();
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    String fourthText = source.readString();
                    // Both enums are optional and read by name, each after its own marker.
                    ItemType itemKind = source.readInt() == 0 ? null : ItemType.valueOf(source.readString());
                    TrackType itemStyle = source.readInt() == 0 ? null : TrackType.valueOf(source.readString());
                    String fifthText = source.readString();
                    String sixthText = source.readString();
                    ItemActions actions = source.readInt() == 0 ? null : ItemActions.CREATOR.createFromParcel(source);
                    NextWindow actionType = source.readInt() == 0 ? null : NextWindow.valueOf(source.readString());
                    ArrayList children;
                    // The outer marker keeps a null child list distinct from an empty one: null is
                    // [0], empty is [1, 0], two children are [1, 2, child, child].
                    if (source.readInt() == 0) {
                          children = null;
                    } else {
                          int childCount = source.readInt();
                          children = new ArrayList<>(childCount);
                          // Children are read recursively with the same creator, so nesting depth
                          // follows the data.
                          for (int index = 0; index != childCount; index++) {
                                children.add(SlimBrowseItem.CREATOR.createFromParcel(source));
                          }
                    }
                    String seventhText = source.readString();
                    return new SlimBrowseItem(number, firstText, secondText, thirdText, fourthText, itemKind, itemStyle,
                            fifthText, sixthText, actions, actionType, children, seventhText);
              }
              case 17: {
                    Intrinsics.checkNotNullParameter(source, "parcel");
                    // Matches Window.writeToParcel: style marker, style name when present, then
                    // textArea.
                    Object companion = Window.Companion;
                    WindowStyle windowStyle = null;
                    if (source.readInt() != 0) {
                          windowStyle = WindowStyle.valueOf(source.readString());
                    }
                    String textArea = source.readString();
                    return new Window(windowStyle, textArea);
              }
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
              default: throw new IllegalArgumentException("Unknown kind " + kind);
            }
      }
  }
