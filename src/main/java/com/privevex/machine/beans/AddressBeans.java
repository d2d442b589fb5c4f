/*
 * Models a three-level tree of named, coded nodes as a list of top-level entries. Each level pairs
 * a data record (code, id, levelNum, name, parentId, sortOrder) with a list of child entries. The
 * first two levels type their children as the next level's class. At the third level the children
 * list is List<?>, so the typed structure ends there. Every class only stores and returns what it
 * is given, so the tree's shape, order and parent links are exactly as they were set, with no
 * checks.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class AddressBeans implements Serializable {
    /**
     * Covers the outer class only. The nested classes declare no version of their own, so Java
     * serialization computes one from each class's structure, and changing their fields breaks
     * loading of older serialized data.
     */
    private static final long serialVersionUID = 5272624019583319426L;
    /**
     * The list of top-level entries. It stays null until setData is called, and the getter returns
     * this same list, not a copy.
     */
    private List<DataBeanXXX> data;

    public List<DataBeanXXX> getData() {
        return data;
    }

    public void setData(List<DataBeanXXX> data) {
        this.data = data;
    }

    /**
     * A top-level node. Being static, it can be created without an AddressBeans instance. Its
     * children list holds second-level ChildrenBeanX entries and may be null if never set.
     */
    public static class DataBeanXXX implements Serializable{

        private DataBean data;
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public DataBean getData() {
            return data;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The record for a top-level node. Its fields mirror DataBeanX and DataBeanXX, except that
         * parentId is typed as Object.
         */
        public static class DataBean implements Serializable {

            private String code;
            private String id;
            /**
             * A primitive, so it reads back as 0 when unset. Nothing here checks that it matches
             * the node's actual depth in the tree.
             */
            private int levelNum;
            private String name;
            /**
             * Typed as Object rather than String as at the deeper levels, so it can hold null or a
             * non-text value. Callers comparing it with a child's String parentId must convert it
             * first.
             */
            private Object parentId;
            /**
             * Only stored. No list in this tree is sorted by it, so children come back in the
             * order they were set.
             */
            private int sortOrder;

            public String getCode() {
                return code;
            }

            public String getId() {
                return id;
            }

            public int getLevelNum() {
                return levelNum;
            }

            public String getName() {
                return name;
            }

            public Object getParentId() {
                return parentId;
            }

            public int getSortOrder() {
                return sortOrder;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLevelNum(int levelNum) {
                this.levelNum = levelNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public void setSortOrder(int sortOrder) {
                this.sortOrder = sortOrder;
            }
        }

        /**
         * A second-level node. Its data field is a DataBeanX, and its children are third-level
         * ChildrenBean entries.
         */
        public static class ChildrenBeanX implements Serializable {

            private DataBeanX data;
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public DataBeanX getData() {
                return data;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public void setData(DataBeanX data) {
                this.data = data;
            }

            public static class DataBeanX implements Serializable {

                private String code;
                private String id;
                private int levelNum;
                private String name;
                /**
                 * Held as a String and not linked to any parent object, so the relationship to the
                 * level above exists only as matching values that the caller compares.
                 */
                private String parentId;
                private int sortOrder;

                public String getCode() {
                    return code;
                }

                public String getId() {
                    return id;
                }

                public int getLevelNum() {
                    return levelNum;
                }

                public String getName() {
                    return name;
                }

                public String getParentId() {
                    return parentId;
                }

                public int getSortOrder() {
                    return sortOrder;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLevelNum(int levelNum) {
                    this.levelNum = levelNum;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public void setSortOrder(int sortOrder) {
                    this.sortOrder = sortOrder;
                }
            }

            /**
             * A third-level node. Its data field is typed as DataBeanXX, but its children are
             * untyped.
             */
            public static class ChildrenBean implements Serializable {

                private DataBeanXX data;
                /**
                 * A wildcard list, so elements come back as Object. Any deeper nodes must be cast
                 * or inspected by the caller, because this class gives them no type.
                 */
                private List<?> children;

                public List<?> getChildren() {
                    return children;
                }

                public DataBeanXX getData() {
                    return data;
                }

                public void setChildren(List<?> children) {
                    this.children = children;
                }

                public void setData(DataBeanXX data) {
                    this.data = data;
                }

                /**
                 * The record for a third-level node. Its fields match DataBeanX one for one.
                 */
                public static class DataBeanXX implements Serializable {

                    private String code;
                    private String id;
                    private int levelNum;
                    private String name;
                    private String parentId;
                    private int sortOrder;

                    public String getCode() {
                        return code;
                    }

                    public String getId() {
                        return id;
                    }

                    public int getLevelNum() {
                        return levelNum;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getParentId() {
                        return parentId;
                    }

                    public int getSortOrder() {
                        return sortOrder;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setLevelNum(int levelNum) {
                        this.levelNum = levelNum;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setParentId(String parentId) {
                        this.parentId = parentId;
                    }

                    public void setSortOrder(int sortOrder) {
                        this.sortOrder = sortOrder;
                    }
                }
            }
        }
    }

}
