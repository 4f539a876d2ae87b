/*
 * Runs create, fetch and delete of member passengers against MemberApi and reports them to one
 * PassengerListener, in the same shape as the contact agent. Saves and fetches write
 * PassengerCache, and deletes remove the entry from it, before the listener is called. A save with
 * setDefault chains a second request to set or cancel the default flag, and the listener is told
 * only once that request answers. Both save steps report failures as CREATE_ERROR, while fetch and
 * delete use RETRIVE_ERROR and DELETE_ERROR.
 */
package com.zennero.travel.agent;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.MemberPassenger;
import com.zennero.travel.model.Passenger;

import java.util.ArrayList;
import java.util.List;

public class PassengerCRUDAgent extends AgentBase {

    /**
     * May be null; each use is guarded.
     */
    protected PassengerListener listener;

    public enum ErrorType {
        CREATE_ERROR, RETRIVE_ERROR, UPDATE_ERROR, DELETE_ERROR
    }

    public interface PassengerListener {
        void onPassengerSaved(Passenger passenger);

        void onPassengerError(String errorMsg, ErrorType errorType);

        void onPassengersRetrieved(ArrayList<Passenger> passengers);

        void onPassengerDeleted(Passenger passenger);
    }

    public PassengerCRUDAgent(PassengerListener listener) {
        this.listener = listener;
    }

    /**
     * A true setDefault flips the default state: a passenger passed in as non-default is made
     * default, and one passed in as default has it cancelled. Both follow-up requests use the guid
     * from the save response.
     */
    public void savePassenger(final Passenger passenger, final boolean setDefault) {
        if (!enabled) {
            return;
        }
        final Request createPassengerRequest = MemberApi.savePassenger(passenger,
                new Response.Listener<MemberPassenger>() {
            @Override
            public void onResponse(MemberPassenger response) {
                this.onMemberPassengerSaved(response);
            }

            public void onMemberPassengerSaved(MemberPassenger response) {
                final Passenger savedPassenger = Passenger.convert(response);
                // Cached before the default step and not saved again after it, so only the
                // listener's object receives the later default flag.
                PassengerCache.upsertPassenger(savedPassenger);
                if (setDefault) {
                    if (!passenger.isDefault()) {
                        final Request setDefaultRequest =
                                MemberApi.setDefaultPassenger(response.getGuid(),
                                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                this.onStringResponse(response);
                            }

                            public void onStringResponse(String response) {
                                savedPassenger.setDefault(true);
                                if (listener != null) {
                                    LogUtil.info("PassengerCRUDAgent", "createPassenger");
                                    listener.onPassengerSaved(savedPassenger);
                                }
                            }
                        }, createErrorListener(ErrorType.CREATE_ERROR));
                        ApiHelper.sendRequest(setDefaultRequest, this);
                    } else {
                        final Request cancelDefaultRequest =
                                MemberApi.cancelDefaultPassenger(response.getGuid(),
                                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                this.onStringResponse(response);
                            }

                            public void onStringResponse(String response) {
                                savedPassenger.setDefault(false);
                                if (listener != null) {
                                    LogUtil.info("PassengerCRUDAgent", "createPassenger");
                                    listener.onPassengerSaved(savedPassenger);
                                }
                            }
                        }, createErrorListener(ErrorType.CREATE_ERROR));
                        ApiHelper.sendRequest(cancelDefaultRequest, this);
                    }
                } else {
                        if (listener != null) {
                            LogUtil.info("PassengerCRUDAgent", "createPassenger");
                            listener.onPassengerSaved(savedPassenger);
                        }
                }
            }
        }, createErrorListener(ErrorType.CREATE_ERROR));
        ApiHelper.sendRequest(createPassengerRequest, this);
    }

    public void retrievePassengers() {
        if (!enabled) {
            return;
        }
        final Request fetchPassengersRequest = MemberApi.fetchPassengers(
                new Response.Listener<List<MemberPassenger>>() {
            @Override
            public void onResponse(List<MemberPassenger> response) {
                this.onMemberPassengersRetrieved(response);
            }

            public void onMemberPassengersRetrieved(List<MemberPassenger> response) {
                // Converted once; the list is written to the cache as JSON first and then handed
                // to the listener, so later changes by the listener do not alter the stored copy.
                ArrayList<Passenger> newPassengers = Passenger.convert(response);
                PassengerCache.savePassengers(newPassengers);
                if (listener != null) {
                    listener.onPassengersRetrieved(newPassengers);
                }
            }
        }, createErrorListener(ErrorType.RETRIVE_ERROR));
        ApiHelper.sendRequest(fetchPassengersRequest, this);
    }

    /**
     * Handler() binds to the calling thread's Looper, so this needs a thread that has one. enabled
     * is checked only when the runnable runs, and the delay is in milliseconds.
     */
    public void retrievePassengersDelayed(final long delay) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retrievePassengers();
            }
        }, delay);
    }

    public void deletePassenger(final Passenger passenger) {
        if (!enabled) {
            return;
        }
        new MemberApi();
        final Request deletePassengerRequest = MemberApi.deletePassenger(passenger,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                this.onStringResponse(response);
            }

            public void onStringResponse(String response) {
                // The cache entry is removed, matched by guid, before the listener is told, so the
                // passenger's guid must be set.
                PassengerCache.removePassenger(passenger);
                if (listener != null) {
                    LogUtil.info("PassengerCRUDAgent", "deletePassenger");
                    listener.onPassengerDeleted(passenger);
                }
            }
        }, createErrorListener(ErrorType.DELETE_ERROR));
        ApiHelper.sendRequest(deletePassengerRequest, this);
    }

    /**
     * Each listener is bound to one ErrorType. It forwards the VolleyError's message, which may be
     * null, and does nothing when no listener is set.
     */
    protected Response.ErrorListener createErrorListener(final ErrorType type) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (listener != null) {
                    LogUtil.info("PassengerCRUDAgent",
                            "errorListener-->" + e.getMessage() + " " + type.toString());
                    listener.onPassengerError(e.getMessage(), type);
                }
            }
        };
    }

}
