// Stand-in for the settings that the maker's adx server sends (not available here): per slot, the
// waterfall of sources to load ads from. A run builds one and hands it to the adx manager.
package com.lannevel.adx.sdk.entity;

import java.util.List;

public class AdSetting {
    private final Data data;

    public AdSetting(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final List<As> as;

        public Data(List<As> as) {
            this.as = as;
        }

        public List<As> getAs() {
            return as;
        }

        /** One slot and its waterfall. */
        public static class As {
            private final Long id;
            private final Wf wf;

            public As(Long id, Wf wf) {
                this.id = id;
                this.wf = wf;
            }

            public Long getId() {
                return id;
            }

            public Wf getWf() {
                return wf;
            }

            public static class Wf {
                private final List<So> so;

                public Wf(List<So> so) {
                    this.so = so;
                }

                public List<So> getSo() {
                    return so;
                }

                /** One source: platform tag, unit id, waterfall position, valid time in ms, cpm. */
                public static class So {
                    private final String id;
                    private final String si;
                    private final int pos;
                    private final long vt;
                    private final String cpm;

                    public So(String id, String si, int pos, long vt, String cpm) {
                        this.id = id;
                        this.si = si;
                        this.pos = pos;
                        this.vt = vt;
                        this.cpm = cpm;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }
                }
            }
        }
    }
}
