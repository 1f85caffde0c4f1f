package com.melsaza.bean;

import java.util.List;

/**
 * A top category of the parts (VPPS) tree, with its second and third levels.
 */
public class PartsBean {

    private String name;
    private List<CategoryTwoArrayBean> children;

    public String getName() {
        return name;
    }

    public List<CategoryTwoArrayBean> getChildren() {
        return children;
    }

    public static class CategoryTwoArrayBean {
        private String name;
        private List<CategoryThreeArrayBean> children;

        public String getName() {
            return name;
        }

        public List<CategoryThreeArrayBean> getChildren() {
            return children;
        }

        /**
         * A leaf; its id is the vpps_id of a part.
         */
        public static class CategoryThreeArrayBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
