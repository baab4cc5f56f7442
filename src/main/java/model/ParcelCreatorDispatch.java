package model;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.versionedparcelable.ParcelImpl;

import e4.h_2;

import recycler.LinearLayoutState;
import recycler.SpanGapItem;
import recycler.StaggeredLayoutState;

import result.IResultCallback;
import result.ResultCallbackHolder;
import result.ResultCallbackProxy;
import result.ResultCallbackStub;

import ui.IntSavedState;

import widgets.ValueSavedState;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One Creator serves every parcelable type in this package and a few library types, and the kind
 * passed at construction picks the type. Each kind must keep the same meaning in createFromParcel
 * and newArray. Any kind not listed, including a negative one, falls through to the default
 * branch.
 */
public final class ParcelCreatorDispatch implements android.os.Parcelable.Creator {
      public final int kind;
      public ParcelCreatorDispatch(int kind) { this.kind = kind; }

      @Override
      public Object createFromParcel(android.os.Parcel source) {
        // Every branch must read fields in exactly the order the matching writeToParcel writes
        // them; one read out of place shifts every later field. Nullable fields are preceded by an
        // int marker, where 0 means null and anything else means a value follows.
        switch (kind) {
              case 0: {
                    h_2.e(source, "parcel");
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
                    h_2.e(source, "parcel");
                    ArrayList<String> cmd = source.createStringArrayList();
                    int paramCount = source.readInt();
                    AbstractMap params = new LinkedHashMap<>(paramCount);
                    for (int index = 0; index != paramCount; index++) {
                          params.put(source.readString(), source.readString());
                    }
                    // Enums travel by name(), so renaming a constant breaks parcels already
                    // written. An unknown name makes valueOf throw IllegalArgumentException.
                    ActionType actionType = source.readInt() == 0 ? null : ActionType.valueOf(source.readString());
                    // A three-state Boolean takes two ints: null is [0], false is [1, 0], true is
                    // [1, 1].
                    Boolean flag = source.readInt() == 0 ? null : Boolean.valueOf(source.readInt() != 0);
                    return new FetchAction(cmd, params, actionType, flag);
              }
              case 2: {
                    h_2.e(source, "parcel");
                    boolean enabled = source.readInt() != 0;
                    Parcelable.Creator<FetchAction> creator = FetchAction.CREATOR;
                    // Both actions are read with no presence marker, so this layout has no way to
                    // carry a null action.
                    FetchAction firstAction = creator.createFromParcel(source);
                    FetchAction secondAction = creator.createFromParcel(source);
                    return new ToggleAction(enabled, firstAction, secondAction);
              }
              case 3: {
                    h_2.e(source, "parcel");
                    String text = source.readString();
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ChoiceOption(text, action);
              }
              case 4: {
                    h_2.e(source, "parcel");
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
                    h_2.e(source, "parcel");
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
                    ItemActionsStyle style = source.readInt() == 0 ? null : ItemActionsStyle.valueOf(source.readString());
                    return new ItemActions(firstAction, secondAction, thirdAction, fourthAction, fifthAction, sixthAction,
                            download, choices, toggle, choice, progress, input, style);
              }
              case 6: {
                    h_2.e(source, "parcel");
                    int length = source.readInt();
                    String firstText = source.readString();
                    String secondText = source.readString();
                    InputKind inputKind = InputKind.valueOf(source.readString());
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    boolean flag = source.readInt() != 0;
                    return new InputAction(length, firstText, secondText, inputKind, action, flag);
              }
              case 7: {
                    h_2.e(source, "parcel");
                    boolean flag = source.readInt() != 0;
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ChoiceAction(flag, action);
              }
              case 8: {
                    h_2.e(source, "parcel");
                    int firstValue = source.readInt();
                    int secondValue = source.readInt();
                    int thirdValue = source.readInt();
                    String text = source.readString();
                    FetchAction action = FetchAction.CREATOR.createFromParcel(source);
                    return new ProgressItem(firstValue, secondValue, thirdValue, text, action);
              }
              case 9: {
                    h_2.e(source, "parcel");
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
                    h_2.e(source, "parcel");
                    String text = source.readString();
                    return new JiveWindow(text);
              }
              case 11: {
                    h_2.e(source, "parcel");
                    PlayerId playerId = PlayerId.CREATOR.createFromParcel(source);
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    boolean firstFlag = source.readInt() != 0;
                    boolean secondFlag = source.readInt() != 0;
                    return new Player(playerId, firstText, secondText, thirdText, firstFlag, secondFlag);
              }
              case 12: {
                    h_2.e(source, "parcel");
                    String text = source.readString();
                    return new PlayerId(text);
              }
              case 13: {
                    h_2.e(source, "parcel");
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    ItemActions actions = ItemActions.CREATOR.createFromParcel(source);
                    String fourthText = source.readString();
                    String fifthText = source.readString();
                    return new PlaylistItem(firstText, secondText, thirdText, actions, fourthText, fifthText);
              }
              case 14: {
                    h_2.e(source, "parcel");
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    String fourthText = source.readString();
                    return new ErrorItem(firstText, secondText, thirdText, fourthText);
              }
              case 15: {
                    h_2.e(source, "parcel");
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
                    h_2.e(source, "parcel");
                    int number = source.readInt();
                    String firstText = source.readString();
                    String secondText = source.readString();
                    String thirdText = source.readString();
                    String fourthText = source.readString();
                    // Both enums are optional and read by name, each after its own marker.
                    ItemKind itemKind = source.readInt() == 0 ? null : ItemKind.valueOf(source.readString());
                    ItemStyle itemStyle = source.readInt() == 0 ? null : ItemStyle.valueOf(source.readString());
                    String fifthText = source.readString();
                    String sixthText = source.readString();
                    ItemActions actions = source.readInt() == 0 ? null : ItemActions.CREATOR.createFromParcel(source);
                    ActionType actionType = source.readInt() == 0 ? null : ActionType.valueOf(source.readString());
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
                    h_2.e(source, "parcel");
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
              case 18: {
                    LinearLayoutState state = new LinearLayoutState();
                    state.anchorPosition = source.readInt();
                    state.anchorOffset = source.readInt();
                    // Booleans are stored as ints and only 1 reads as true, so any other value
                    // becomes false.
                    state.anchorLayoutFromEnd = source.readInt() == 1;
                    return state;
              }
              case 19: {
                    SpanGapItem item = new SpanGapItem();
                    item.position = source.readInt();
                    item.gapDir = source.readInt();
                    item.hasUnwantedGapAfter = source.readInt() == 1;
                    int gapCount = source.readInt();
                    // When the count is 0 or negative, gapPerSpan stays null. Otherwise the array
                    // is sized to the count, and readIntArray checks that size against the length
                    // stored with the array.
                    if (gapCount > 0) {
                          item.gapPerSpan = new int[gapCount];
                          source.readIntArray(item.gapPerSpan);
                    }
                    return item;
              }
              case 20: {
                    StaggeredLayoutState state = new StaggeredLayoutState();
                    state.anchorPosition = source.readInt();
                    state.visibleAnchorSpanIndex = source.readInt();
                    int offsetCount = source.readInt();
                    // The size fields are set even when they are 0, while the arrays are allocated
                    // only for a positive count and stay null otherwise.
                    state.spanOffsetsSize = offsetCount;
                    if (offsetCount > 0) {
                          state.spanOffsets = new int[offsetCount];
                          source.readIntArray(state.spanOffsets);
                    }
                    int lookupCount = source.readInt();
                    state.spanLookupSize = lookupCount;
                    if (lookupCount > 0) {
                          state.spanLookup = new int[lookupCount];
                          source.readIntArray(state.spanLookup);
                    }
                    state.reverseLayout = source.readInt() == 1;
                    state.anchorLayoutFromEnd = source.readInt() == 1;
                    state.lastLayoutRTL = source.readInt() == 1;
                    // The class loader is taken from SpanGapItem so the list entries can be
                    // instantiated.
                    state.fullSpanItems = source.readArrayList(SpanGapItem.class.getClassLoader());
                    return state;
              }
              // These library types read their own fields in their parcel constructors.
              case 21: return new ParcelImpl(source);
              case 22: {
                    ValueSavedState state = new ValueSavedState(source);
                    // readValue keeps a null Integer distinct from 0, unlike the readInt used by
                    // IntSavedState.
                    state.value = (Integer) source.readValue(ValueSavedState.class.getClassLoader());
                    return state;
              }
              case 23: {
                    IntSavedState state = new IntSavedState(source);
                    state.value = source.readInt();
                    return state;
              }
              case 24: return new MediaBrowserCompat.MediaItem(source);
              case 25: {
                    Object result = null;
                    // The framework MediaDescription is read first and then copied into the compat
                    // form. A null description gives a null result.
                    Object framework = MediaDescription.CREATOR.createFromParcel(source);
                    if (framework != null) {
                          MediaDescription description = (MediaDescription) framework;
                          String mediaId = android.support.v4.media.a_2.g(description);
                          CharSequence title = android.support.v4.media.a_2.i(description);
                          CharSequence subtitle = android.support.v4.media.a_2.h(description);
                          CharSequence descriptionText = android.support.v4.media.a_2.c(description);
                          Bitmap iconBitmap = android.support.v4.media.a_2.e(description);
                          Uri iconUri = android.support.v4.media.a_2.f(description);
                          Bundle extras = android.support.v4.media.a_2.d(description);
                          if (extras != null) {
                                extras = android.support.v4.media.session.b_2.f0(extras);
                          }
                          Uri mediaUri;
                          // Only extras that survive the conversion are searched for a media URI
                          // stored under this key.
                          if (extras != null) {
                                mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                          } else {
                                mediaUri = null;
                          }
                          // Extras that only carried the media URI and the null marker are dropped entirely
                          Bundle cleanedExtras = null;
                          if (mediaUri != null) {
                                if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                        || extras.size() != 2) {
                                      // Both private keys are removed so callers of the compat
                                      // object never see them in its extras. For example,
                                      // {MEDIA_URI, "k"} becomes {"k"}.
                                      extras.remove("android.support.v4.media.description.MEDIA_URI");
                                      extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                                      cleanedExtras = extras;
                                }
                          } else {
                                // With no URI in extras, the extras pass through unchanged,
                                // including null.
                                cleanedExtras = extras;
                          }
                          // The URI from extras takes precedence, and the description is consulted
                          // only when extras held none.
                          Uri resolvedMediaUri = mediaUri == null ? android.support.v4.media.b_2.a(description) : mediaUri;
                          MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle,
                                  descriptionText, iconBitmap, iconUri, cleanedExtras, resolvedMediaUri);
                          compat.v = description;
                          result = compat;
                    }
                    return result;
              }
              case 26: return new MediaMetadataCompat(source);
              case 27: {
                    // Style comes before the value, and this read order must match the writer's.
                    int ratingStyle = source.readInt();
                    float ratingValue = source.readFloat();
                    return new RatingCompat(ratingStyle, ratingValue);
              }
              case 28: {
                    ResultCallbackHolder holder = new ResultCallbackHolder();
                    // A null binder leaves the holder with a null callback.
                    IBinder binder = source.readStrongBinder();
                    int transactionCode = ResultCallbackStub.transactionCode;
                    IResultCallback callback = null;
                    if (binder != null) {
                          IInterface local = binder.queryLocalInterface(IResultCallback.DESCRIPTOR);
                          // In the same process the binder returns its own local object, which is
                          // used directly. A binder from another process is wrapped in a proxy
                          // that holds it.
                          if (local != null && local instanceof IResultCallback) {
                                callback = (IResultCallback) local;
                          } else {
                                ResultCallbackProxy proxy = new ResultCallbackProxy();
                                callback = proxy;
                                proxy.remote = binder;
                          }
                    }
                    holder.callback = callback;
                    return holder;
              }
              default: {
                    // Read order is start, end, openAt, then the e_2 value, but the constructor
                    // takes that value before openAt. Keep the two orders apart when editing.
                    com.google.android.material.datepicker.n_2 start = (com.google.android.material.datepicker.n_2) source
                            .readParcelable(com.google.android.material.datepicker.n_2.class.getClassLoader());
                    com.google.android.material.datepicker.n_2 end = (com.google.android.material.datepicker.n_2) source
                            .readParcelable(com.google.android.material.datepicker.n_2.class.getClassLoader());
                    com.google.android.material.datepicker.n_2 openAt = (com.google.android.material.datepicker.n_2) source
                            .readParcelable(com.google.android.material.datepicker.n_2.class.getClassLoader());
                    com.google.android.material.datepicker.e_2 validator = (com.google.android.material.datepicker.e_2) source
                            .readParcelable(com.google.android.material.datepicker.e_2.class.getClassLoader());
                    // The int comes last, after all four parcelables.
                    int firstDayOfWeek = source.readInt();
                    return new com.google.android.material.datepicker.b_2(start, end, validator, openAt, firstDayOfWeek);
              }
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
              case 18: return new LinearLayoutState[size];
              case 19: return new SpanGapItem[size];
              case 20: return new StaggeredLayoutState[size];
              case 21: return new ParcelImpl[size];
              case 22: return new ValueSavedState[size];
              case 23: return new IntSavedState[size];
              case 24: return new MediaBrowserCompat.MediaItem[size];
              case 25: return new MediaDescriptionCompat[size];
              case 26: return new MediaMetadataCompat[size];
              case 27: return new RatingCompat[size];
              case 28: return new ResultCallbackHolder[size];
              default: return new com.google.android.material.datepicker.b_2[size];
            }
      }
  }
