/*
 * Records a taxi ride as a time-ordered list of track points (GPS fixes, fare changes and
 * idle/pause event markers) and prices it on demand. Bus location events reach addLocation through
 * a LocationTask thread, where speed and detour filters clean the track. toggleIdle, togglePause
 * and changeFare append marker points and persist them through TaximeterRegistry. replayLogEntry
 * feeds persisted entries into pending, and resumeRide merges them with stored fixes to rebuild
 * the track. createReportAt walks the points and chains FareSegments into a Ride, and every method
 * that changes points is synchronized.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSGoodLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

public class TaxiRide extends BaseRide {
    private HiveBus bus;
    private ClassicTariff fare;
    /**
     * Cleared on start and resume, and copied into each report's extras.
     */
    private List<Object> events;
    /**
     * Start and resume both begin the track with a fare point at startTime, which createReportAt
     * turns into its first FareSegment; later points are only appended with strictly increasing
     * times.
     */
    private LinkedList<TrackPoint> points;
    /**
     * Points from replayed log entries and stored fixes, held until resumeRide sorts them and
     * merges them into points.
     */
    private LinkedList<TrackPoint> pending;
    /**
     * None means no ride is running, and addLocation then ignores fixes.
     */
    private LegType state;
    private long startTime;
    /**
     * Last fix that passed the speed filter; it seeds idleStartLocation.
     */
    private TrackPoint lastGoodLocation;
    /**
     * Reference position for leaving idle automatically after more than 100 m of movement.
     */
    private TrackPoint idleStartLocation;


    public TaxiRide(ClassicTariff fare) {
        this.state = LegType.None;
        this.points = new LinkedList<>();
        this.events = new LinkedList<>();
        this.pending = new LinkedList<>();
        this.fare = fare;
    }

    @Override
    public String getRideId() {
        return rideId;
    }

    @Override
    public void setRideId(String rideId) {
        this.rideId = rideId;
    }

    @Override
    public synchronized void startRide(Tariff _fare, long startTime, HiveBus taxiBus) {
        // FareSegment and createReportAt price only with ClassicTariff.
        if (!(_fare instanceof ClassicTariff))
            throw new RuntimeException("wrong fare");

        fare = (ClassicTariff) _fare;

        this.startTime = startTime;
        // Set to Ride before the auto-idle check, so toggleIdle(false) moves the new ride straight
        // into Idle.
        state = LegType.Ride;
        TrackPoint tp = new TrackPoint(fare, this.startTime);
        points.clear();
        points.add(tp);

        events.clear();

        // Persisted under the key that replayLogEntry reads back as "start", so a resumed ride
        // recovers its start time.
        TaximeterRegistry.getInstance().saveTaximeterSetting(rideId, "start", "" + this.startTime);

        if (TariffPrefs.isAutoIdle()) {
            toggleIdle(false);
        }

        // Registering last means location events only arrive once the track holds its starting
        // fare point.
        bus = taxiBus;
        bus.register(this);
        Log.e("test", "startRide bus.register");
    }

    @Override
    public synchronized void stopRide() {
        bus.unregister(this);
        Log.e("test", "stopRide bus.unregister");
        // addLocation returns early on None, so LocationTask threads still running after the
        // unregister add nothing.
        state = LegType.None;
        TaximeterRegistry.getInstance().removeTaximeter(rideId);
    }

    @Override
    public synchronized boolean resumeRide(HiveBus taxiBus) {

        // startTime must already hold the recovered value, for example from a replayed "start"
        // entry, because the rebuilt track begins at it.
        TrackPoint tp = new TrackPoint(fare, this.startTime);
        points.clear();
        points.add(tp);

        events.clear();

        if (ServiceLocator.getLocationTracker() != null ) {
            List<LocationFix> dbPoints = ServiceLocator.getLocationTracker().queryPoints(startTime, System.currentTimeMillis());
            if(dbPoints != null ) {
                for (LocationFix record : dbPoints) {
                    pending.add(new TrackPoint(record));
                }
            }
        }

        // The sort is stable and orders by time, so markers and fixes interleave chronologically
        // and points with equal times keep the order they were added in.
        Collections.sort(pending, new TrackPointComparator(this));
        int lastEvent = 0;

        // event and fare points are appended as is, location points are filtered
        for (TrackPoint tnext : pending) {
            if (tnext.event != 0 || tnext.fare != null) {
                points.add(tnext);
                if (tnext.event != 0)
                    lastEvent = tnext.event;
            } else {
                // The last point may be a marker with zero coordinates; distanceTo then gives 0
                // and the fix is accepted.
                if (!points.getLast().isTooFast(tnext)) {
                    points.add(tnext);
                    interpolateGaps();

                    int count = points.size();
                    // A new fix can remove the point before it when the track doubles back there,
                    // and the loop then tests it against its new neighbours. For fixes A, B, C,
                    // where C leads back toward A within 30 s of A, B is removed and C is tested
                    // again against the point before A and A.
                    while (count > 2 && tnext.isDetour(points.get(count - 3), points.get(count - 2))) {
                        points.remove(count - 2);
                        count = points.size();
                    }
                }
            }
        }

        // Only the last event marker counts: 3 (pause start) resumes paused, 1 (idle start)
        // resumes idle, and 2, 4 or no marker resume riding.
        if (lastEvent == 3) {
            state = LegType.Pause;
        } else if (lastEvent == 1) {
            state = LegType.Idle;
        } else {
            state = LegType.Ride;
        }

        // toggleIdle flips Ride and Idle, so with auto-idle on, a ride resumed riding goes idle
        // and one resumed idle goes back to riding; a paused ride is left as it is.
        if (TariffPrefs.isAutoIdle()) {
            toggleIdle(false);
        }

        bus = taxiBus;
        bus.register(this);
        Log.e("test", "continueRide bus.register");

        // A fresh list ensures the merged entries are not merged again by a later resume.
        pending = new LinkedList<>(); // clear resources
        return true;
    }

    @Subscribe
    public void onNewLocation(BusGPSLocation ev) {
        // Each fix gets its own thread; addLocation's lock serializes them against the other track
        // operations.
        LocationTask lt = new LocationTask(this, ev);
        lt.start();
    }

    public synchronized void addLocation(Location ev)
    {
        if (state == LegType.None)
            return;

        TrackPoint tp = new TrackPoint(ev);

        TrackPoint prevPoint = points.getLast();
        // Forces strictly increasing times so speed checks never divide by a zero interval; a fix
        // stamped 1000 after a point at 1000 becomes 1001.
        if (tp.time <= prevPoint.time)
            tp.time = prevPoint.time + 1;

        Log.e("test", "newLocation " + ev.getLatitude() + " " + ev.getLongitude() + " " + ev.getTime());

        // check point speed
        if (!prevPoint.isTooFast(tp)) {
            Log.e("test", "newLocation " + ev.getLatitude() + " " + ev.getLongitude() + " " + ev.getTime() + " GOOD");
            // Fixes faster than 50 m/s from the previous point are dropped entirely and do not
            // update lastGoodLocation.
            lastGoodLocation = tp;

            points.add(tp);

            // Accepted fixes are re-posted on App.bus as BusGPSGoodLocation.
            App.bus.post(new BusGPSGoodLocation(ev));

            // remove detour point
            interpolateGaps();
            // interpolateGaps has already given positions to markers appended since the previous
            // fix, so the detour test compares real coordinates.
            int count = points.size();
            while (count > 2 && tp.isDetour(points.get(count - 3), points.get(count - 2))) {
                points.remove(count - 2);
                count = points.size();
            }

            if (state == LegType.Idle) {
                // leave idle after more than 100 m movement
                if (idleStartLocation == null) {
                    // Used when no fix was known at idle start, so the first good fix while idle
                    // becomes the reference.
                    idleStartLocation = lastGoodLocation;
                } else {
                    if (idleStartLocation.distanceTo(lastGoodLocation) > 100) {
                        toggleIdle(false);
                    }
                }
            }
        }
    }

    @Override
    public void changeFare(Tariff fare) {
        changeFareAt((ClassicTariff) fare, System.currentTimeMillis());
    }

    synchronized void changeFareAt(ClassicTariff fare, long tm) {
        // apply other fare rules to the current fare
        ClassicTariff f = fare;
        // For every fare point already in the track, a new ClassicTariff copied from the running
        // result is passed to copyBasics with that point's fare. The final result is appended and
        // becomes the current fare.
        Iterator<TrackPoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            TrackPoint t = iterator.next();
            if (t.fare != null) {
                f = new ClassicTariff(f);
                f.copyBasics(t.fare);
            }
        }

        // appendPoint persists the merged fare as a "fare" entry, so a resumed ride replays it.
        appendPoint(new TrackPoint(f, tm));

        this.fare = f;
    }

    // points without coordinates get positions interpolated between the last located point and the newest one
    private synchronized void interpolateGaps() {
        int count = points.size();
        if (count >= 2) {
            int located;
            // Searches back from the point before the newest one for the latest point with
            // non-zero coordinates; any points after it are markers.
            for (located = count - 2; located >= 0; located--) {
                TrackPoint t = points.get(located);
                if (t.longitude != 0 || t.latitude != 0) {
                    break;
                }
            }
            // Nothing needs filling when the point just before the newest already has coordinates.
            if (located != count - 2) {
                TrackPoint last = points.getLast();
                double fromLat = last.latitude;
                double fromLon = last.longitude;
                long fromTime = 0;
                // With no located point at all, from equals the newest point, so every marker
                // takes that point's position.
                if (located >= 0) {
                    TrackPoint t = points.get(located);
                    fromLat = t.latitude;
                    fromLon = t.longitude;
                    fromTime = t.time;
                }
                for (int k = located + 1; k < count - 1; k++) {
                    TrackPoint t = points.get(k);
                    // Linear in time: a marker at t=5 between a fix at t=0 (10, 20) and the newest
                    // at t=10 (20, 40) gets (15, 30).
                    t.latitude = (last.latitude - fromLat) / (last.time - fromTime) * (t.time - fromTime) + fromLat;
                    t.longitude = (last.longitude - fromLon) / (last.time - fromTime) * (t.time - fromTime) + fromLon;
                    // Clearing segment stops createReportAt from reusing a meter computed before
                    // the position changed.
                    t.segment = null;
                }
            }
        }
    }

    @Override
    public Ride createReport(ActiveOrder order) {
        return createReportAt(order, System.currentTimeMillis());
    }

    public synchronized Ride createReportAt(ActiveOrder order, long endTime) {
        Ride ride = new Ride(startTime, endTime);
        ClassicTariff currentFare = null;
        int legState = 0; // 0 - ride, 1 - idle, 2 - pause
        long pauseStart = 0;
        int pauseMillis = 0;
        FareSegment lastSegment = null;
        RideSegment rideSegment = null;
        TrackPoint prevPoint = null;
        // Each step prices the move from prevPoint to tp under the leg state and fare in force
        // before tp, so an event or fare on tp applies from the next step.
        for (TrackPoint tp : points) {
            // rideSegment starts at the first fare point and is switched after every later fare
            // point.
            if (rideSegment == null && tp.fare != null) {
                rideSegment = ride.findOrCreateSegment(tp.fare.getRevisionId());
            }
            // reuse the meter if it was built for the same config
            TaximeterState meter = tp.segment != null && tp.segment.configId == order.updatedAtMillis ? tp.segment.meter : null;
            // The first point starts the chain from the order, and a ride id ending in "Cont" is
            // priced with the order's second tariff.
            if (prevPoint == null) {
                tp.segment = new FareSegment(order, rideId.endsWith("Cont") ? order.secondTariffDto : order.tariffDto);
            } else {
                tp.segment = new FareSegment(lastSegment, tp.millisBetween(prevPoint), tp.distanceTo(prevPoint), currentFare, legState, rideSegment, meter);
            }
            // Event codes: 1 starts idle, 2 ends it, 3 starts a pause, 4 ends it.
            if (tp.event == 1) {
                legState = 1;
            } else if (tp.event == 2) {
                legState = 0;
            } else if (tp.event == 3) {
                pauseStart = tp.time;
                legState = 2;
            } else if (tp.event == 4) {
                // A pause marked at 100000 and ended at 130000 adds 30000 ms.
                pauseMillis = (int) (pauseMillis + (tp.time - pauseStart));
                legState = 0;
            }
            lastSegment = tp.segment;
            if (tp.fare != null) {
                currentFare = tp.fare;
                rideSegment = ride.findOrCreateSegment(currentFare.getRevisionId());
            }
            prevPoint = tp;
        }
        // A closing step with no distance carries the meter to endTime: with start 0, a last point
        // at elapsed 50000 and an end at 60000, it is a 10000 ms step under the final leg state.
        FareSegment finalSegment = new FareSegment(lastSegment, endTime - startTime - lastSegment.elapsedTime, 0f, currentFare, legState, rideSegment, null);
        // An unfinished pause is counted up to endTime.
        int totalPause = legState == 2 ? (int) (pauseMillis + (endTime - pauseStart)) : pauseMillis;
        ride.calculation = finalSegment;
        ride.pauseMillis = totalPause;
        ride.fareInfo = currentFare.tariffName;
        ride.extras = new ArrayList<>(events);
        ride.order = currentFare;
        ride.tariffDto = order.tariffDto;
        ride.tariff = order.tariff;
        ride.orderOptions = order.options;
        ride.check = order.tariffCheck;
        ride.fsmState = finalSegment.meter.state;
        // Runs once the Ride holds its calculation, fare and order data.
        TaximeterFactory.accumulateTravelCosts(ride);
        return ride;
    }

    synchronized void appendPoint(TrackPoint tp) {
        TrackPoint last = points.getLast();
        // Strictly increasing times also keep the "spoint <time>" and "fare <time>" keys distinct.
        if (tp.time <= last.time) {
            tp.time = last.time + 1;
        }
        points.add(tp);
        // These key formats must match what replayLogEntry parses.
        if (tp.event != 0) {
            TaximeterRegistry.getInstance().saveTaximeterSetting(rideId, "spoint " + tp.time, "" + tp.event);
        } else if (tp.fare != null) {
            TaximeterRegistry.getInstance().saveTaximeterSetting(rideId, "fare " + tp.time, new Gson().toJson(tp.fare));
        }
    }

    void setState(LegType newState) {
        state = newState;
    }

    @Override
    public synchronized void toggleIdle(boolean isAutomatic) {
        // An automatic toggle from Pause first ends the pause, and the Ride branch then starts
        // idle; a manual toggle from Pause or None does nothing.
        if (isAutomatic && state == LegType.Pause) {
            togglePause(false);
        }
        if (state == LegType.Ride) {
            appendPoint(new TrackPoint(System.currentTimeMillis(), 1));
            idleStartLocation = lastGoodLocation;
            setState(LegType.Idle);
        } else if (state == LegType.Idle) {
            appendPoint(new TrackPoint(System.currentTimeMillis(), 2));
            setState(LegType.Ride);
        }
    }

    public synchronized void togglePause(boolean isAutomatic) {
        // An automatic pause from Idle first leaves idle, and the Ride branch then starts the
        // pause; a manual one from Idle or None does nothing.
        if (isAutomatic && state == LegType.Idle) {
            toggleIdle(false);
        }
        if (state == LegType.Ride) {
            appendPoint(new TrackPoint(System.currentTimeMillis(), 3));
            setState(LegType.Pause);
        } else if (state == LegType.Pause) {
            appendPoint(new TrackPoint(System.currentTimeMillis(), 4));
            setState(LegType.Ride);
        }
    }

    @Override
    public LegType getState() {
        return state;
    }

    @Override
    public boolean replayLogEntry(String action, String param) {
        if (action.equals("start")) {
            startTime = Long.parseLong(param);
        } else if (action.startsWith("spoint ")) {
            // Offsets 7 and 5 are the lengths of the "spoint " and "fare " prefixes written by
            // appendPoint.
            long time = Long.parseLong(action.substring(7));
            int event = Integer.parseInt(param);
            pending.add(new TrackPoint(time, event));
        } else if (action.startsWith("fare ")) {
            long time = Long.parseLong(action.substring(5));
            ClassicTariff savedFare = new Gson().fromJson(param, ClassicTariff.class);
            pending.add(new TrackPoint(savedFare, time));
        }
        // Unrecognized actions are ignored, and the result is true in every case.
        return true;
    }
}
