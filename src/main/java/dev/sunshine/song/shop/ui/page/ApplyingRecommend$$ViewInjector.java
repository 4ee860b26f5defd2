/*
 * Binds the thirteen views of an address form to the fields of an ApplyingRecommend activity and
 * clears them again. inject looks up each view in the given source by its resource id, casts it to
 * the field's declared type and stores it. reset sets every one of those fields back to null, so
 * the target keeps no view references. Both methods cover the same field set, so a new bound field
 * has to be added in both.
 */
package dev.sunshine.song.shop.ui.page;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import dev.sunshine.song.shop.R;

public class ApplyingRecommend$$ViewInjector<T extends dev.sunshine.song.shop.ui.page.ApplyingRecommend> implements ButterKnife.Injector< T >
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // All thirteen fields are set before inject returns. The activity depends on this because
        // it attaches listeners to mapIcon and mapSubmit right after injection.
        view = finder.findRequiredView(source, R.id.map_address, "field 'mapAddress'");
        target.mapAddress = finder.castView(view, R.id.map_address, "field 'mapAddress'");

        view = finder.findRequiredView(source, R.id.map_icon, "field 'mapIcon'");
        target.mapIcon = finder.castView(view, R.id.map_icon, "field 'mapIcon'");

        view = finder.findRequiredView(source, R.id.map_park, "field 'mapPark'");
        target.mapPark = finder.castView(view, R.id.map_park, "field 'mapPark'");

        view = finder.findRequiredView(source, R.id.map_direction, "field 'mapDirection'");
        target.mapDirection = finder.castView(view, R.id.map_direction, "field 'mapDirection'");

        view = finder.findRequiredView(source, R.id.map_applying_name, "field 'mapApplyingName'");
        target.mapApplyingName = finder.castView(view, R.id.map_applying_name, "field 'mapApplyingName'");

        view = finder.findRequiredView(source, R.id.map_applying_phone, "field 'mapApplyingPhone'");
        target.mapApplyingPhone = finder.castView(view, R.id.map_applying_phone, "field 'mapApplyingPhone'");

        view = finder.findRequiredView(source, R.id.map_contact_name, "field 'mapContactName'");
        target.mapContactName = finder.castView(view, R.id.map_contact_name, "field 'mapContactName'");

        view = finder.findRequiredView(source, R.id.map_contact_phone, "field 'mapContactPhone'");
        target.mapContactPhone = finder.castView(view, R.id.map_contact_phone, "field 'mapContactPhone'");

        view = finder.findRequiredView(source, R.id.map_lng, "field 'mapLng'");
        target.mapLng = finder.castView(view, R.id.map_lng, "field 'mapLng'");

        view = finder.findRequiredView(source, R.id.map_lat, "field 'mapLat'");
        target.mapLat = finder.castView(view, R.id.map_lat, "field 'mapLat'");

        view = finder.findRequiredView(source, R.id.map_advantage_start, "field 'mapAdvantageStart'");
        target.mapAdvantageStart = finder.castView(view, R.id.map_advantage_start, "field 'mapAdvantageStart'");

        view = finder.findRequiredView(source, R.id.map_advantage_end, "field 'mapAdvantageEnd'");
        target.mapAdvantageEnd = finder.castView(view, R.id.map_advantage_end, "field 'mapAdvantageEnd'");

        view = finder.findRequiredView(source, R.id.map_submit, "field 'mapSubmit'");
        target.mapSubmit = finder.castView(view, R.id.map_submit, "field 'mapSubmit'");

    }

    @Override
    public void reset(T target)
    {

        target.mapAddress = null;
        target.mapIcon = null;
        target.mapPark = null;
        target.mapDirection = null;
        target.mapApplyingName = null;
        target.mapApplyingPhone = null;
        target.mapContactName = null;
        target.mapContactPhone = null;
        target.mapLng = null;
        target.mapLat = null;
        target.mapAdvantageStart = null;
        target.mapAdvantageEnd = null;
        target.mapSubmit = null;

    }

}
