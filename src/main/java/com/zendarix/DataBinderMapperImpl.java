/*
 * Connects this app's layouts to their data binding classes in both directions. A static table
 * turns each R.layout id into a local number from 1 to 40. The single-view getDataBinder looks a
 * layout id up there, checks that the root view's tag names the same layout, and then builds the
 * matching binding class. getLayoutId goes the other way, from a tag string through reflection on
 * R.layout back to a layout id, and accepts only layouts in the same table. Layouts missing from
 * the table give null or 0 instead of an error, so the table and the switch in getDataBinder must
 * be kept in step.
 */
package com.zendarix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityHomeBinding;
import databinding.SliderItemCategorieBinding;
import databinding.FragmentPostBinding;
import databinding.ItemStoryBinding;
import databinding.FragmentPostDetailBinding;
import databinding.ListItemCommentPostBinding;
import databinding.ListItemCompetitionBinding;
import databinding.FragmentSettingBinding;
import databinding.ListItemContestPostBinding;
import databinding.FragmentStoriesFormBinding;
import databinding.ListItemFavoriteBinding;
import databinding.FragmentVideoPlayerBinding;
import databinding.ListItemFormIngredientBinding;
import databinding.FragmentViewPagerBinding;
import databinding.ListItemFormPreparationBinding;
import databinding.FragmentYoutubePlayerBinding;
import databinding.ListItemPhotoBinding;
import databinding.FragmentFormDescriptionBinding;
import databinding.HeaderVideoItemBinding;
import databinding.ListItemRelatedPostBinding;
import databinding.FragmentFormIngredientBinding;
import databinding.ItemCategoryBinding;
import databinding.ListItemTop3ContestPostBinding;
import databinding.FragmentFormPagerBinding;
import databinding.ItemIngredientTextviewBinding;
import databinding.ListItemVideoBinding;
import databinding.FragmentFormPreparationBinding;
import databinding.ItemPartnersBinding;
import databinding.ItemPreparationTextviewBinding;
import databinding.ListItemYoutubeVideoBinding;
import databinding.FragmentLearningBinding;
import databinding.FragmentOurPartnersBinding;
import databinding.AdviewItemBinding;
import databinding.FragmentChatOptionBinding;
import databinding.FragmentCommentPostBinding;
import databinding.FragmentCompetitionViewPagerBinding;
import databinding.FragmentFavoriteBinding;
import databinding.FragmentPostYoutubeBinding;
import databinding.ContestDialogRatingBinding;
import databinding.FragmentAboutBinding;

/**
 * Of the methods below, only the single-view getDataBinder ever builds a binding; the array
 * version and convertBrIdToString always return null, and getLayoutId only translates names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 40 in the alphabetical order of the layout names and must stay
   * positive and distinct, because the lookup table returns 0 for a layout it does not hold and
   * both getDataBinder and getLayoutId read 0 as "not ours".
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ADVIEWITEM = 2;

  private static final int LAYOUT_CONTESTDIALOGRATING = 3;

  private static final int LAYOUT_FRAGMENTABOUT = 4;

  private static final int LAYOUT_FRAGMENTCHATOPTION = 5;

  private static final int LAYOUT_FRAGMENTCOMMENTPOST = 6;

  private static final int LAYOUT_FRAGMENTCOMPETITIONVIEWPAGER = 7;

  private static final int LAYOUT_FRAGMENTFAVORITE = 8;

  private static final int LAYOUT_FRAGMENTFORMDESCRIPTION = 9;

  private static final int LAYOUT_FRAGMENTFORMINGREDIENT = 10;

  private static final int LAYOUT_FRAGMENTFORMPAGER = 11;

  private static final int LAYOUT_FRAGMENTFORMPREPARATION = 12;

  private static final int LAYOUT_FRAGMENTLEARNING = 13;

  private static final int LAYOUT_FRAGMENTOURPARTNERS = 14;

  private static final int LAYOUT_FRAGMENTPOST = 15;

  private static final int LAYOUT_FRAGMENTPOSTDETAIL = 16;

  private static final int LAYOUT_FRAGMENTPOSTYOUTUBE = 17;

  private static final int LAYOUT_FRAGMENTSETTING = 18;

  private static final int LAYOUT_FRAGMENTSTORIESFORM = 19;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 20;

  private static final int LAYOUT_FRAGMENTVIEWPAGER = 21;

  private static final int LAYOUT_FRAGMENTYOUTUBEPLAYER = 22;

  private static final int LAYOUT_HEADERVIDEOITEM = 23;

  private static final int LAYOUT_ITEMCATEGORY = 24;

  private static final int LAYOUT_ITEMINGREDIENTTEXTVIEW = 25;

  private static final int LAYOUT_ITEMPARTNERS = 26;

  private static final int LAYOUT_ITEMPREPARATIONTEXTVIEW = 27;

  private static final int LAYOUT_ITEMSTORY = 28;

  private static final int LAYOUT_LISTITEMCOMMENTPOST = 29;

  private static final int LAYOUT_LISTITEMCOMPETITION = 30;

  private static final int LAYOUT_LISTITEMCONTESTPOST = 31;

  private static final int LAYOUT_LISTITEMFAVORITE = 32;

  private static final int LAYOUT_LISTITEMFORMINGREDIENT = 33;

  private static final int LAYOUT_LISTITEMFORMPREPARATION = 34;

  private static final int LAYOUT_LISTITEMPHOTO = 35;

  private static final int LAYOUT_LISTITEMRELATEDPOST = 36;

  private static final int LAYOUT_LISTITEMTOP3CONTESTPOST = 37;

  private static final int LAYOUT_LISTITEMVIDEO = 38;

  private static final int LAYOUT_LISTITEMYOUTUBEVIDEO = 39;

  private static final int LAYOUT_SLIDERITEMCATEGORIE = 40;

  /**
   * Keys are R.layout ids and values are the local ids above. The 40 is only the starting capacity
   * and matches the 40 puts below; SparseIntArray grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Every put needs a case with the same constant in getDataBinder. A layout with a put but no
    // case finds no case in the switch and silently gets null. A repeated R.layout key would
    // overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adview_item, LAYOUT_ADVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contest_dialog_rating, LAYOUT_CONTESTDIALOGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_option, LAYOUT_FRAGMENTCHATOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_post, LAYOUT_FRAGMENTCOMMENTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_competition_view_pager, LAYOUT_FRAGMENTCOMPETITIONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_description, LAYOUT_FRAGMENTFORMDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_ingredient, LAYOUT_FRAGMENTFORMINGREDIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_pager, LAYOUT_FRAGMENTFORMPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_preparation, LAYOUT_FRAGMENTFORMPREPARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learning, LAYOUT_FRAGMENTLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_our_partners, LAYOUT_FRAGMENTOURPARTNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post, LAYOUT_FRAGMENTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_detail, LAYOUT_FRAGMENTPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_youtube, LAYOUT_FRAGMENTPOSTYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stories_form, LAYOUT_FRAGMENTSTORIESFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_player, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_pager, LAYOUT_FRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_player, LAYOUT_FRAGMENTYOUTUBEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_video_item, LAYOUT_HEADERVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ingredient_textview, LAYOUT_ITEMINGREDIENTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partners, LAYOUT_ITEMPARTNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preparation_textview, LAYOUT_ITEMPREPARATIONTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story, LAYOUT_ITEMSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_comment_post, LAYOUT_LISTITEMCOMMENTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_competition, LAYOUT_LISTITEMCOMPETITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_contest_post, LAYOUT_LISTITEMCONTESTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_favorite, LAYOUT_LISTITEMFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_ingredient, LAYOUT_LISTITEMFORMINGREDIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_preparation, LAYOUT_LISTITEMFORMPREPARATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_photo, LAYOUT_LISTITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_related_post, LAYOUT_LISTITEMRELATEDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_top_3_contest_post, LAYOUT_LISTITEMTOP3CONTESTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_youtube_video, LAYOUT_LISTITEMYOUTUBEVIDEO);
    // This is the last entry. A new layout needs a new constant, a put here and a case in the
    // switch, and getLayoutId then picks it up with no further change.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slider_item_categorie, LAYOUT_SLIDERITEMCATEGORIE);
  }

  /**
   * Returns a new one-element list holding the data binding library's base-adapters mapper. The
   * list capacity of 1 matches its single entry, and no other mapper is added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a view whose layout has a single root. For example, R.layout.item_story
   * maps to 28, which selects case LAYOUT_ITEMSTORY. With the tag "layout/item_story_0" this
   * returns a new ItemStoryBinding for that view; with any other tag it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout id that was never put
    // above gives 0 and skips straight to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so a view without a tag
      // from some other layout gets null here instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, while a tag that is present but wrong
        // raises IllegalArgumentException in the cases below, so the two failures can be told
        // apart by type.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, and none breaks out. The return of null
      // after the switch is therefore reached only when the layout is absent from the table or a
      // local id has no case.
      switch(localizedLayoutId) {
        // The layout id is known to match this case, so the tag check below only confirms that the
        // view was really inflated from activity_home.
        case  LAYOUT_ACTIVITYHOME: {
          // The literal comes first in the equals call, so a tag of any type, including a
          // non-String, compares without error and simply fails to match. A tag that differs only
          // in its ending, such as layout/activity_home_1, is also rejected.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(component, view);
          }
          // The message joins the received tag by string concatenation, so a non-String tag
          // appears through its toString.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVIEWITEM: {
          if ("layout/adview_item_0".equals(tag)) {
            return new AdviewItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTESTDIALOGRATING: {
          if ("layout/contest_dialog_rating_0".equals(tag)) {
            return new ContestDialogRatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contest_dialog_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATOPTION: {
          if ("layout/fragment_chat_option_0".equals(tag)) {
            return new FragmentChatOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTPOST: {
          if ("layout/fragment_comment_post_0".equals(tag)) {
            return new FragmentCommentPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPETITIONVIEWPAGER: {
          if ("layout/fragment_competition_view_pager_0".equals(tag)) {
            return new FragmentCompetitionViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_competition_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMDESCRIPTION: {
          if ("layout/fragment_form_description_0".equals(tag)) {
            return new FragmentFormDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_description is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMINGREDIENT: {
          if ("layout/fragment_form_ingredient_0".equals(tag)) {
            return new FragmentFormIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMPAGER: {
          if ("layout/fragment_form_pager_0".equals(tag)) {
            return new FragmentFormPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORMPREPARATION: {
          if ("layout/fragment_form_preparation_0".equals(tag)) {
            return new FragmentFormPreparationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_form_preparation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEARNING: {
          if ("layout/fragment_learning_0".equals(tag)) {
            return new FragmentLearningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOURPARTNERS: {
          if ("layout/fragment_our_partners_0".equals(tag)) {
            return new FragmentOurPartnersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_our_partners is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOST: {
          if ("layout/fragment_post_0".equals(tag)) {
            return new FragmentPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTDETAIL: {
          if ("layout/fragment_post_detail_0".equals(tag)) {
            return new FragmentPostDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTYOUTUBE: {
          if ("layout/fragment_post_youtube_0".equals(tag)) {
            return new FragmentPostYoutubeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_youtube is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORIESFORM: {
          if ("layout/fragment_stories_form_0".equals(tag)) {
            return new FragmentStoriesFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stories_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGER: {
          if ("layout/fragment_view_pager_0".equals(tag)) {
            return new FragmentViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBEPLAYER: {
          if ("layout/fragment_youtube_player_0".equals(tag)) {
            return new FragmentYoutubePlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_player is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIDEOITEM: {
          if ("layout/header_video_item_0".equals(tag)) {
            return new HeaderVideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINGREDIENTTEXTVIEW: {
          if ("layout/item_ingredient_textview_0".equals(tag)) {
            return new ItemIngredientTextviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ingredient_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTNERS: {
          if ("layout/item_partners_0".equals(tag)) {
            return new ItemPartnersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partners is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREPARATIONTEXTVIEW: {
          if ("layout/item_preparation_textview_0".equals(tag)) {
            return new ItemPreparationTextviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preparation_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORY: {
          if ("layout/item_story_0".equals(tag)) {
            return new ItemStoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMMENTPOST: {
          if ("layout/list_item_comment_post_0".equals(tag)) {
            return new ListItemCommentPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_comment_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCOMPETITION: {
          if ("layout/list_item_competition_0".equals(tag)) {
            return new ListItemCompetitionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_competition is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCONTESTPOST: {
          if ("layout/list_item_contest_post_0".equals(tag)) {
            return new ListItemContestPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_contest_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFAVORITE: {
          if ("layout/list_item_favorite_0".equals(tag)) {
            return new ListItemFavoriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFORMINGREDIENT: {
          if ("layout/list_item_form_ingredient_0".equals(tag)) {
            return new ListItemFormIngredientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_form_ingredient is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFORMPREPARATION: {
          if ("layout/list_item_form_preparation_0".equals(tag)) {
            return new ListItemFormPreparationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_form_preparation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPHOTO: {
          if ("layout/list_item_photo_0".equals(tag)) {
            return new ListItemPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRELATEDPOST: {
          if ("layout/list_item_related_post_0".equals(tag)) {
            return new ListItemRelatedPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_related_post is invalid. Received: " + tag);
        }
        // The tag literal follows the resource name exactly, underscore in top_3 included, while
        // the constant and the binding class drop it. For example,
        // layout/list_item_top3_contest_post_0 would not match this case and would throw.
        case  LAYOUT_LISTITEMTOP3CONTESTPOST: {
          if ("layout/list_item_top_3_contest_post_0".equals(tag)) {
            return new ListItemTop3ContestPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_top_3_contest_post is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEO: {
          if ("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMYOUTUBEVIDEO: {
          if ("layout/list_item_youtube_video_0".equals(tag)) {
            return new ListItemYoutubeVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_youtube_video is invalid. Received: " + tag);
        }
        // This is the last case in the switch. Its constant, 40, is the highest local id, and
        // every id from 1 to 40 has exactly one case.
        case  LAYOUT_SLIDERITEMCATEGORIE: {
          if ("layout/slider_item_categorie_0".equals(tag)) {
            return new SliderItemCategorieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for slider_item_categorie is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table, and the view's tag is never read on this
    // path.
    return null;
  }

  /**
   * Version for a layout inflated with several root views. The first view's tag is checked for a
   * layout in the table, but no layout here has a multi-root case, so every call ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index below cannot go out
    // of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view method, where 0 means the layout is not in this table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the tags of the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root has no tag is the only input for which this method does
        // anything other than return null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every input that gets this far returns null, whether the layout is known and tagged or not
    // in the table at all.
    return null;
  }

  /**
   * Turns a root tag of the form layout/<name>_0 back into the layout id, or 0 when the tag names
   * none of the layouts above.
   */
  @Override
  public int getLayoutId(String tag) {
    // The prefix and suffix checks run before any reflection. Because "layout/" ends with '/' and
    // "_0" starts with '_', the two can never overlap, so any tag that passes has at least 9
    // characters and the substring range below is valid.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Removes the 7-character prefix and the 2-character suffix, then reads the static int field
      // of that name. For example, "layout/item_story_0" has 19 characters, substring(7, 17) gives
      // "item_story", and getInt(null) reads R.layout.item_story without needing an instance.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name that is a real R.layout field but was never put in the table, such as a layout with
      // no binding here, still gives 0. This keeps the ids returned here the same set that
      // getDataBinder accepts.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException, which is a ReflectiveOperationException, covers names with no such
      // field, such as "layout/unknown_0" or "layout/_0", where the name left over is empty. Both
      // return 0, the same result as a malformed tag.
      return 0;
    }
  }

  /**
   * The bindings here bind through their own setters and declare no BR variables, so no id has a
   * name in this mapper.
   */
  @Override
  public String convertBrIdToString(int id) {
    // A caller gets null for every id, known or not, so this result cannot tell an unknown id
    // apart from a known one.
    return null;
  }
}
