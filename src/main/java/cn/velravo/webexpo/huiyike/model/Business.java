/*
 * Business statistics in three nested counter groups, for the day, the week and overall, each
 * carrying imprecise, precision and total counts. A list of per-client records comes with them.
 */
package cn.velravo.webexpo.huiyike.model;

import java.util.List;

public class Business {

    public Day day;

    public Week week;

    public Total total;

    public List<BusinessClient> list;

    public static class Day {

        public int imprecise;

        public int precision;

        public int total;

    }

    public static class Week {

        public int imprecise;

        public int precision;

        public int total;

    }

    public static class Total {

        public int imprecise;

        public int precision;

        public int total;

    }


}
