/*
 * Paged list adapter that turns SlimBrowseItem rows into views. It picks a view type from the
 * actions an item carries, and each row gets the same base layout plus an extra context layout for
 * that type. Binding fills the title, subtitle, icon and control state. ItemClickListener
 * instances are attached when each holder is created, and on a click they read this adapter's host
 * and current items. The grid flag changes only how the base layout is inflated and checked; both
 * paths yield the same ItemBinding shape.
 */
package app.menu;

import model.ChoiceAction;
import model.ChoiceList;
import model.ChoiceOption;
import model.ItemActions;
import model.SlimBrowseItem;
import model.ToggleAction;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.BaseBrowseFragment;

import androidx.paging.PagingDataAdapter;

import databinding.ItemLayoutBinding;

import androidx.viewbinding.ViewBindings;

import images.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import de.cydator.squeezeclient.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Adapter for browse items. While host is null, every click is ignored, so it must be set before
 * clicks can act. showIcons decides whether rows show and load an icon.
 */
public final class ItemAdapter extends PagingDataAdapter {
    /**
     * Read by each click listener at click time, not at holder creation, so it can be set or
     * replaced after rows exist.
     */
    public BaseBrowseFragment host;
    /**
     * Copied into every holder at creation, so changing it later would not affect existing rows.
     */
    public final boolean showIcons;
    /**
     * Selects the inflation path in onCreateViewHolder.
     */
    public final boolean grid;

    public ItemAdapter(ItemDiffCallback itemDiffCallback, boolean showIcons, boolean grid) {
        super(itemDiffCallback);
        this.showIcons = showIcons;
        this.grid = grid;
    }

    @Override
    public final int getItemViewType(int position) {
        ItemActions choiceActions;
        ChoiceAction choiceAction;
        ItemActions toggleActions;
        ToggleAction toggleAction;
        ChoiceList choiceList = null;
        // PagingDataAdapter.getItem returns null for placeholders and also triggers loading of
        // nearby pages.
        SlimBrowseItem slimBrowseItem = (SlimBrowseItem) getItem(position);
        if (slimBrowseItem != null && (toggleActions = slimBrowseItem.actions) != null) {
            toggleAction = toggleActions.toggleAction;
        } else {
            toggleAction = null;
        }
        if (toggleAction != null) {
            return 3;
        }
        if (slimBrowseItem != null && (choiceActions = slimBrowseItem.actions) != null) {
            choiceAction = choiceActions.choiceAction;
        } else {
            choiceAction = null;
        }
        if (choiceAction != null) {
            return 2;
        }
        if (slimBrowseItem != null) {
            ItemActions listActions = slimBrowseItem.actions;
            if (listActions != null) {
                choiceList = listActions.choiceList;
            }
        }
        if (choiceList != null) {
            return 4;
        }
        if (slimBrowseItem != null) {
            ItemActions buttonActions = slimBrowseItem.actions;
            // loadAction counts as a button action here, matching the context-click handler, which
            // opens item actions for it.
            if (buttonActions != null && (buttonActions.primaryAction != null || buttonActions.secondaryAction != null
                    || buttonActions.tertiaryAction != null || buttonActions.loadAction != null
                    || buttonActions.runAction != null)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int position) {
        ChoiceList choiceList;
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolderBase;
        SlimBrowseItem slimBrowseItem = (SlimBrowseItem) getItem(position);
        if (slimBrowseItem != null) {
            boolean showIcon = itemViewHolder.showIcon;
            ItemBinding itemBinding = itemViewHolder.binding;
            ItemActions itemActions = slimBrowseItem.actions;
            String subText = slimBrowseItem.extraInfo;
            // extraInfo wins over subText, and an empty or null text hides the line. The position
            // parameter is reused here as a visibility value.
            if (subText == null) {
                subText = slimBrowseItem.subText;
            }
            TextView titleView = itemBinding.title;
            ShapeableImageView iconView = itemBinding.icon;
            titleView.setText(slimBrowseItem.title);
            TextView subTextView = itemBinding.subText;
            subTextView.setText(subText);
            if (subText != null && subText.length() != 0) {
                position = View.VISIBLE;
            } else {
                position = View.GONE;
            }
            subTextView.setVisibility(position);
            // When icons are off, the icon is both hidden and never loaded, so no image request is
            // made.
            iconView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
            if (showIcon) {
                ImageLoader.load(iconView, slimBrowseItem);
            }
            if (itemActions != null) {
                ChoiceAction choiceAction = itemActions.choiceAction;
                // The holder's control fields are null when the inflated context layout has no
                // such view, so each one is checked before use.
                if (choiceAction != null) {
                    CompoundButton radioButton = itemViewHolder.radioButton;
                    if (radioButton != null) {
                        radioButton.setChecked(choiceAction.selected);
                    }
                }
            }
            if (itemActions != null) {
                ToggleAction toggleAction = itemActions.toggleAction;
                if (toggleAction != null) {
                    CompoundButton checkBox = itemViewHolder.checkBox;
                    if (checkBox != null) {
                        checkBox.setChecked(toggleAction.on);
                    }
                }
            }
            if (itemActions != null && (choiceList = itemActions.choiceList) != null) {
                TextView summaryView = itemViewHolder.summary;
                if (summaryView != null) {
                    // selectedIndex is used unchecked as an index into options, so it must lie
                    // within the list's range.
                    summaryView.setText(((ChoiceOption) choiceList.options.get(choiceList.selectedIndex)).label);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Number contextLayout;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ItemBinding itemBinding = null;
        if (this.grid) {
            // The attach flag is false because RecyclerView attaches holder views itself.
            View view = inflater.inflate(R.layout.item_layout, viewGroup, false);
            int missingId = R.id.context_container;
            FrameLayout contextContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.context_container);
            if (contextContainer != null) {
                missingId = R.id.icon;
                ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (icon != null) {
                    missingId = R.id.loading_indicator;
                    CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.loading_indicator);
                    if (loadingIndicator != null) {
                        missingId = R.id.sub_text;
                        TextView subTextView = (TextView) ViewBindings.findChildViewById(view, R.id.sub_text);
                        if (subTextView != null) {
                            missingId = R.id.title;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (titleView != null) {
                                // The cast assumes the root of item_layout is a ConstraintLayout.
                                ConstraintLayout root = (ConstraintLayout) view;
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                itemBinding = new ItemBinding(contextContainer, titleView, subTextView, root, icon, loadingIndicator);
                            }
                        }
                    }
                }
            }
            if (itemBinding == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        } else {
            ItemLayoutBinding itemLayoutBinding = ItemLayoutBinding.inflate(inflater, viewGroup);
            ConstraintLayout root = itemLayoutBinding.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            ShapeableImageView icon = itemLayoutBinding.icon;
            TextView titleView = itemLayoutBinding.title;
            TextView subTextView = itemLayoutBinding.subText;
            FrameLayout contextContainer = itemLayoutBinding.contextContainer;
            CircularProgressIndicator loadingIndicator = itemLayoutBinding.loadingIndicator;
            itemBinding = new ItemBinding(contextContainer, titleView, subTextView, root, icon, loadingIndicator);
        }
        // Maps view types to context layouts: 1 gives a button, 2 a radio button, 3 a toggle and 4
        // a dropdown. Type 0 or any other value leaves the context container empty.
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    if (viewType != 4) {
                        contextLayout = null;
                    } else {
                        contextLayout = Integer.valueOf(R.layout.item_context_dropdown);
                    }
                } else {
                    contextLayout = Integer.valueOf(R.layout.item_context_toggle);
                }
            } else {
                contextLayout = Integer.valueOf(R.layout.item_context_radio_button);
            }
        } else {
            contextLayout = Integer.valueOf(R.layout.item_context_button);
        }
        if (contextLayout != null) {
            // The two-argument inflate with a non-null parent attaches the inflated layout into
            // contextContainer.
            inflater.inflate(contextLayout.intValue(), itemBinding.contextContainer);
        }
        // The holder must be built after the context layout is inflated, because its constructor
        // looks up the context views inside the container.
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemBinding, this.showIcons);
        View itemView = itemViewHolder.itemView;
        // Kind 0 handles taps on the whole row.
        itemView.setOnClickListener(new ItemClickListener(this, itemViewHolder, 0));
        View contextCustom = itemViewHolder.contextCustom;
        if (contextCustom != null) {
            // Kind 1 handles taps on the context_custom view, which is wired only when the
            // inflated context layout contains it.
            contextCustom.setOnClickListener(new ItemClickListener(this, itemViewHolder, 1));
        }
        return itemViewHolder;
    }
}
