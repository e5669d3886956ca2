package com.teldevik.appbuilder.tablereservation.data.model;

import java.util.List;

/**
 * An outlet's reservation settings.
 */
public class TROutletSettings {
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private int max_num_of_people;
        /** Above this many people the cover charge applies; -1 means it applies per person. */
        private int coverage_limit_people;
        private int coverage_limit_amount;
        /** Days the outlet is closed, as "yyyy-MM-dd". */
        private List<String> closed_dates;
        /** The day's time slots, as "HH:mm". */
        private List<String> time_slots;
        private List<Offer> offers;

        public int getMax_num_of_people() {
            return max_num_of_people;
        }

        public int getCoverage_limit_people() {
            return coverage_limit_people;
        }

        public int getCoverage_limit_amount() {
            return coverage_limit_amount;
        }

        public List<String> getClosed_dates() {
            return closed_dates;
        }

        public List<String> getTime_slots() {
            return time_slots;
        }

        public List<Offer> getOffers() {
            return offers;
        }
    }

    public static class Offer {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
