/*
 * Loads the device's recently watched videos over Retrofit and turns them into a flat list of
 * header and body rows for the view. fetchRecentList checks connectivity and enqueues the request.
 * A successful, non-empty reply goes to modifyRecentList, and every other outcome ends in
 * rview.onErrorRecent with a message and an icon. modifyRecentList refills the shared temp_list
 * and tracks the current group's timestamp in new_today_date. It uses convertDatetoMillis,
 * getTodayDate and getDifferenceDate to decide where headers go and what they say.
 */
package jalmebex.nepaliseries.landing.landingfragments.recent;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

public class RecentPresenter implements RecentContractor.Presenter {

    RecentContractor.View rview;
    /**
     * modifyRecentList clears and refills this same instance on every call, and that instance is
     * what onSuccessRecent receives.
     */
    List<WishlistResponse> temp_list=new ArrayList<>();
    /**
     * Millisecond timestamp of the group the last header opened; a later item joins that group
     * only if its updatedAt parses to exactly this value.
     */
    long new_today_date;


    public RecentPresenter(RecentContractor.View rview) {
        this.rview=rview;
    }

    @Override
    public void fetchRecentList(String deviceid, Activity activity) {


        ConnectionManager connectionManager=new ConnectionManager(activity);



        // When offline, no request is made and the view gets the no-connection message at once.
        if(connectionManager.isNetworkConnected()){

            Call<ResponseArray<WishlistResponse>> call= AppController.get(activity).getService().fetchRecentList(deviceid);
            call.enqueue(new Callback<ResponseArray<WishlistResponse>>() {
                @Override
                public void onResponse(Call<ResponseArray<WishlistResponse>> call, Response<ResponseArray<WishlistResponse>> response) {
                    // A missing body is routed to onFailure, so the view shows the generic error
                    // message.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    if (response.body().getType().equals("success")) {

                       // A success with zero items is shown as an empty-history message rather
                       // than as an empty list.
                       if(response.body().getResponse().size()!=0) {
                           modifyRecentList(response.body().getResponse());
                       }

                        else{
                            rview.onErrorRecent("You haven't watched any videos!", R.drawable.ic_video_player);
                       }
                    }

                    else
                        rview.onErrorRecent(response.body().getMessage(), R.drawable.ic_error);





                }

                @Override
                public void onFailure(Call<ResponseArray<WishlistResponse>> call, Throwable t) {
                    rview.onErrorRecent("Something went wrong!", R.drawable.ic_error);

                 }
            });

        }

        else{
            rview.onErrorRecent("No Internet Connection!", R.drawable.ic_no_connection);
        }



    }


    // Groups the watched videos under header rows, starting a new header whenever the update time changes
    public void modifyRecentList(List<WishlistResponse> response) {

        temp_list.clear();

        for(int i=0;i<response.size();i++){

            if(i==0){


                        // Only the first item can get the Recent header, and only when its
                        // updatedAt parses to the same millisecond as today's local midnight; any
                        // other time, even later today, gets a day-count header.
                        if(convertDatetoMillis(getTodayDate())==convertDatetoMillis(response.get(i).getUpdatedAt())){
                            temp_list.add(new WishlistResponse("header","Recent"));
                            temp_list.add(new WishlistResponse("body",response.get(i).getId(),response.get(i).getDeviceId(),response.get(i).getVideoId(),response.get(i).getCreatedAt(),response.get(i).getUpdatedAt(),response.get(i).getVideo(),response.get(i).getVideoTitle()));
                            new_today_date=convertDatetoMillis(getTodayDate());

                        }

                        else{
                            // The header text is the day count as a string: an item 2 days 3 hours
                            // before today's midnight gives 183600000 / 86400000 = 2, so the
                            // header reads "2".
                            temp_list.add(new WishlistResponse("header", String.valueOf(getDifferenceDate(convertDatetoMillis(getTodayDate()), convertDatetoMillis(response.get(i).getUpdatedAt())))));
                            temp_list.add(new WishlistResponse("body",response.get(i).getId(),response.get(i).getDeviceId(),response.get(i).getVideoId(),response.get(i).getCreatedAt(),response.get(i).getUpdatedAt(),response.get(i).getVideo(),response.get(i).getVideoTitle()));
                            new_today_date=convertDatetoMillis(response.get(i).getUpdatedAt());

                        }


            }

            else{

                try{

                      // Each item is compared only with the timestamp of the last header, so a
                      // header starts at every change in updatedAt, and equal timestamps that are
                      // not adjacent get separate headers.
                      if(new_today_date==convertDatetoMillis(response.get(i).getUpdatedAt())){
                        temp_list.add(new WishlistResponse("body",response.get(i).getId(),response.get(i).getDeviceId(),response.get(i).getVideoId(),response.get(i).getCreatedAt(),response.get(i).getUpdatedAt(),response.get(i).getVideo(),response.get(i).getVideoTitle()));

                    }

                    else{

                        temp_list.add(new WishlistResponse("header", String.valueOf(getDifferenceDate(convertDatetoMillis(getTodayDate()), convertDatetoMillis(response.get(i).getUpdatedAt())))));
                        temp_list.add(new WishlistResponse("body",response.get(i).getId(),response.get(i).getDeviceId(),response.get(i).getVideoId(),response.get(i).getCreatedAt(),response.get(i).getUpdatedAt(),response.get(i).getVideo(),response.get(i).getVideoTitle()));
                        new_today_date=convertDatetoMillis(response.get(i).getUpdatedAt());

                    }

                }

                catch (Exception e){

                }

            }

        }

        rview.onSuccessRecent(temp_list);

    }

    /**
     * Parses in the default time zone; a string that does not match the pattern prints a stack
     * trace and yields 0.
     */
    public long convertDatetoMillis(String givendate){

        long timeInMilliseconds = 0;
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date mDate = sdf.parse(givendate);
            timeInMilliseconds = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMilliseconds;


    }


    /**
     * Today's local date with 00:00:00 appended, so convertDatetoMillis turns it into the
     * millisecond of local midnight.
     */
    public String getTodayDate(){

        String date = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new Date());
        return date+" 00:00:00";
    }


    public long getDifferenceDate(long today,long updated){

        // Integer division truncates toward zero: 30 hours back gives 108000000 / 86400000 = 1,
        // and an item 5 hours after midnight gives -18000000 / 86400000 = 0.
        long days= (today-updated)/(1000*60*60*24);

        return days;

    }



}
