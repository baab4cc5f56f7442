/*
 * A single Parcelable.Creator serves many parcelable types, and the int kind fixed at construction
 * selects which type createFromParcel rebuilds and which array newArray allocates. Kinds 18 to 28
 * each have their own case, and every other kind falls to the default case, which builds a b_2.
 * Each case reads fields in the exact order the matching writer put them. A mismatch in order or
 * count shifts every later read. Instances share no state beyond their own kind.
 */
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

public final class ParcelCreatorDispatch implements android.os.Parcelable.Creator {
      /**
       * The kind is set once, and both methods switch on it, so one instance always creates and
       * allocates the same type.
       */
      public final int kind;
      public ParcelCreatorDispatch(int kind) { this.kind = kind; }

      @Override
      public Object createFromParcel(android.os.Parcel source) {
        switch (kind) {
              case 18: {
                    LinearLayoutState state = new LinearLayoutState();
                    // Booleans travel as ints, and only the value 1 reads as true.
                    state.anchorPosition = source.readInt();
                    state.anchorOffset = source.readInt();
                    state.anchorLayoutFromEnd = source.readInt() == 1;
                    return state;
              }
              case 19: {
                    SpanGapItem item = new SpanGapItem();
                    item.position = source.readInt();
                    item.gapDir = source.readInt();
                    item.hasUnwantedGapAfter = source.readInt() == 1;
                    // A separate count precedes the array. readIntArray checks the length that the
                    // array itself carries against the array created here, so the two must agree.
                    // A count of zero or less skips the array read and leaves gapPerSpan
                    // unassigned.
                    int gapCount = source.readInt();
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
                    // The size is stored even when it is zero, while the array is only created and
                    // read for a positive count.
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
                    // SpanGapItem's class loader lets the list's elements be rebuilt as the kind
                    // 19 items above.
                    state.fullSpanItems = source.readArrayList(SpanGapItem.class.getClassLoader());
                    return state;
              }
              case 21: return new ParcelImpl(source);
              case 22: {
                    // The constructor consumes the leading part of the parcel first. readValue may
                    // yield null, so value is a boxed Integer.
                    ValueSavedState state = new ValueSavedState(source);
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
                    // The framework description is read first and converted. A null result makes
                    // this case return null.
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
                          if (extras != null) {
                                mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                          } else {
                                mediaUri = null;
                          }
                          // Extras that only carried the media URI and the null marker are dropped entirely
                          Bundle cleanedExtras = null;
                          // With a media URI and extras holding only the URI and the null marker
                          // (size 2), cleanedExtras stays null. With one more key (size 3), both
                          // marker keys are removed and the remaining single key is kept.
                          if (mediaUri != null) {
                                if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                        || extras.size() != 2) {
                                      extras.remove("android.support.v4.media.description.MEDIA_URI");
                                      extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                                      cleanedExtras = extras;
                                }
                          } else {
                                cleanedExtras = extras;
                          }
                          // When the extras carry no media URI, the value comes from b_2.a applied
                          // to the framework description instead.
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
                    // The style int comes before the float value, matching the constructor's
                    // argument order.
                    int ratingStyle = source.readInt();
                    float ratingValue = source.readFloat();
                    return new RatingCompat(ratingStyle, ratingValue);
              }
              case 28: {
                    ResultCallbackHolder holder = new ResultCallbackHolder();
                    // A null binder leaves the holder's callback null.
                    IBinder binder = source.readStrongBinder();
                    int transactionCode = ResultCallbackStub.transactionCode;
                    IResultCallback callback = null;
                    if (binder != null) {
                          // A binder from the same process returns its local IResultCallback,
                          // which is used directly. A binder from another process is wrapped in a
                          // proxy that keeps the remote binder.
                          IInterface local = binder.queryLocalInterface(IResultCallback.DESCRIPTOR);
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
                    // The read order is start, end, openAt, validator, then the int. The
                    // constructor below takes validator before openAt, so the arguments are
                    // reordered.
                    com.google.android.material.datepicker.n_2 start = (com.google.android.material.datepicker.n_2) source
                            .readParcelable(com.google.android.material.datepicker.n_2.class.getClassLoader());
                    com.google.android.material.datepicker.n_2 end = (com.google.android.material.datepicker.n_2) source
                            .readParcelable(com.google.android.material.datepicker.n_2.class.getClassLoader());
                    com.google.android.material.datepicker.n_2 openAt = (com.google.android.material.datepicker.n_2) source
                            .readParcelable(com.google.android.material.datepicker.n_2.class.getClassLoader());
                    com.google.android.material.datepicker.e_2 validator = (com.google.android.material.datepicker.e_2) source
                            .readParcelable(com.google.android.material.datepicker.e_2.class.getClassLoader());
                    int firstDayOfWeek = source.readInt();
                    return new com.google.android.material.datepicker.b_2(start, end, validator, openAt, firstDayOfWeek);
              }
            }
      }

      @Override
      public Object[] newArray(int size) {
        // The kinds mirror createFromParcel, so each kind allocates an array of the type it
        // creates, including the default.
        switch (kind) {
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
