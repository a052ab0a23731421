/*
 * Mirrors the nested shape of the scanner's answer, data holding multiengines holding positives,
 * with a getter and setter at each level. A reader must check data and multiengines for null
 * before reaching positives, which stays 0 until set.
 */
package com.lorvono.antivirus.bean;

/**
 * The cloud scanner's answer for one file hash; data.multiengines.positives is the number of
 * engines that flag the file.
 */
public class VirusDispatchResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private Multiengines multiengines;

        public Multiengines getMultiengines() {
            return multiengines;
        }

        public void setMultiengines(Multiengines multiengines) {
            this.multiengines = multiengines;
        }
    }

    public static class Multiengines {
        private int positives;

        public int getPositives() {
            return positives;
        }

        public void setPositives(int positives) {
            this.positives = positives;
        }
    }
}
