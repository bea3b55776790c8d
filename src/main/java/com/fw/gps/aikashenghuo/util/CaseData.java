/*
 * Maps a device's numeric heading, type code and state code to Android resource ids: a string id
 * naming the compass direction, and a drawable or mipmap id for the map marker. Both methods are
 * static and keep no state, so each result depends only on the arguments. Both cut the heading
 * into eight 45-degree sectors with the same bounds. For any integer course, the direction text
 * from returnCourse and the arrow of a directional icon from returnIconInt therefore point the
 * same way. returnIconInt picks the type case first, then a state group, then, for directional
 * types, the sector.
 */
package com.fw.gps.aikashenghuo.util;

import com.fw.gps.aikashenghuo.R;

/**
 * Holds only static lookups and no fields, so nothing has to be created or set up before either
 * method is called.
 */
public class CaseData {

    /**
     * 根据角度返回
     *
     * @param course 角度
     */
    public static int returnCourse(int course) {
        // The int course is widened to double for these comparisons. Because course is an integer,
        // 22 still counts as north and 23 is the first value in the next sector.
        // North takes 0..22 and every value above 337. Any value of 338 or more returns north, so
        // 400 also gives course_N.
        if (!(course >= 0 && course <= 22.5) && !(course > 337.5)) {
            // Only reached for 23..337 or a negative course, because the outer test has already
            // sent 0..22 and 338 upward to the north else-branch. The sector tests run in
            // ascending order. For example, 45 is above 22.5 and at most 67.5, so it returns
            // course_EN here.
            if (course > 22.5 && course <= 67.5) {
                return R.string.course_EN;
            }

            // Each lower bound repeats the previous upper bound, so every integer fits exactly one
            // sector. 67 gives course_EN and 68 gives course_E, and 90 lands here as well.
            if (course > 67.5 && course <= 112.5) {
                return R.string.course_E;
            }

            // For integer input this sector runs 113..157, so a course of 135 returns course_ES.
            if (course > 112.5 && course <= 157.5) {
                return R.string.course_ES;
            }

            // South spans 158..202, so both 180 and 200 return course_S, while 203 moves on to the
            // next test.
            if (course > 157.5 && course <= 202.5) {
                return R.string.course_S;
            }

            // Covers 203..247. For example, 225 returns course_WS.
            if (course > 202.5 && course <= 247.5) {
                return R.string.course_WS;
            }

            // Covers 248..292. 270 returns course_W, and 293 is the first value left for the
            // fall-through below.
            if (course > 247.5 && course <= 292.5) {
                return R.string.course_W;
            }

            // This is the fall-through for everything no earlier check matched. That covers
            // 293..337 and also any negative course. For example, -10 fails every check, including
            // the north test, which needs course >= 0, so it returns course_WN.
            return R.string.course_WN;
        } else {
            // The outer test is negated, so this else-branch is the north case. It runs for 0..22
            // and for 338 upward, such as 0, 10, 350 or 720, because headings are never reduced
            // modulo 360.
            return R.string.course_N;
        }
    }

    /**
     * 返回图标的int值
     *
     * @param type   类型
     * @param course 方向
     * @param state  状态
     */
    public static int returnIconInt(int type, int course, int state) {
        // Starting value, returned unchanged for any type the switch does not list, such as 3 or
        // 15, whatever the state and course are. It is also the type 0 offline north icon, so that
        // branch writes the same id again.
        int iconInt = R.drawable.offline_0;

        // Each type case uses the same three state groups. States 3, 0, 4 and 10 give the offline
        // or gray icon, state 1 gives the driving or blue icon, and every other state gives the
        // online or green icon.
        switch (type) {
            // Type 0 is the only directional type whose icons are named offline, driving and
            // online rather than gray, blue and green. Otherwise it follows the same three-state,
            // eight-sector layout as types 1 and 21 to 26.
            case 0:
                // A state matches at most one branch. The offline list is tested first, then state
                // 1, and everything else drops to the online branch, including unlisted or
                // negative codes such as 2, 5 or -1. Adding 1 to this list would make the driving
                // branch unreachable.
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    // These sectors match returnCourse. 0..22 and values above 337 use the 0 icon,
                    // and each further 45-degree sector uses the next icon. For example, course
                    // 100 is above 67.5 and at most 112.5, so it gets the 90 icon.
                    // The north icon is only assigned here. It reaches the caller through the
                    // break and the final return, while the other sectors return at once. Both
                    // paths give the same result.
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Course 0 and course 360 both land here. 360 satisfies course > 337.5, so
                        // any value from 338 upward stays north.
                        iconInt = R.drawable.offline_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.offline_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.offline_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.offline_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.offline_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.offline_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.offline_270;
                            return iconInt;
                        }

                        // Fall-through for the offline group. 293..337 and any negative course get
                        // the 315 icon, which matches course_WN from returnCourse. For example, -5
                        // fails the north test because it is below 0, then fails every sector test
                        // and ends here.
                        iconInt = R.drawable.offline_315;
                    }
                } else if (state == 1) {
                    // Driving branch, reached only for state 1. A course of 200 is above 157.5 and
                    // at most 202.5, so it returns driving_180.
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.driving_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.driving_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.driving_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.driving_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.driving_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.driving_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.driving_270;
                            return iconInt;
                        }

                        // Only 293..337 and negative courses get here. 300, for example, yields
                        // driving_315.
                        iconInt = R.drawable.driving_315;
                    }
                } else {
                    // Online branch for every state not handled above. A course of 30 with state 2
                    // returns online_45 from the first sector test.
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.online_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.online_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.online_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.online_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.online_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.online_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.online_270;
                            return iconInt;
                        }

                        // Reached for 293..337 and negative courses. 320 gives online_315.
                        iconInt = R.drawable.online_315;
                    }
                }
                // The north and 315 icons in this case are assigned rather than returned. Without
                // this break, control would fall into case 1, which would overwrite the id with a
                // gray_1, blue_1 or green_1 icon chosen from the same state and course.
                break;
            // Type 1 uses the gray_1, blue_1 and green_1 sets with the same state groups and
            // sector bounds as type 0. For example, a course of 100 with state 4 returns
            // gray_1_90.
            case 1:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // North for the offline group. Like the 315 icon further down, it is only
                        // assigned, so it leaves the method through the break and the final
                        // return.
                        iconInt = R.drawable.gray_1_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.gray_1_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_1_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_1_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_1_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_1_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_1_270;
                            return iconInt;
                        }

                        // Any course from 293 to 337, or below 0, gets gray_1_315.
                        iconInt = R.drawable.gray_1_315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // State 1 with a course of 10 or 340 gets blue_1_0.
                        iconInt = R.drawable.blue_1_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_1_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_1_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_1_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_1_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_1_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_1_270;
                            return iconInt;
                        }

                        // blue_1_315 covers the courses no sector test matched, for example 310.
                        iconInt = R.drawable.blue_1_315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Any state outside the offline list and other than 1 reaches this green
                        // set. State 2 with course 250 passes over the earlier tests to the
                        // 247.5..292.5 sector and returns green_1_270.
                        iconInt = R.drawable.green_1_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.green_1_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_1_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_1_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_1_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_1_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_1_270;
                            return iconInt;
                        }

                        // Last sector for the green set: 293..337 and negative values.
                        iconInt = R.drawable.green_1_315;
                    }
                }
                // Without this break, the north and 315 assignments above would fall into case 2
                // and be replaced by gray_2, blue_2 or green_2.
                break;
            // Type 2 has one icon per state group and ignores course entirely. A heading of 0 and
            // one of 180 therefore give the same id, for example blue_2 for state 1.
            case 2:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.drawable.gray_2;
                } else if (state == 1) {
                    iconInt = R.drawable.blue_2;
                } else {
                    iconInt = R.drawable.green_2;
                }
                // Each single-icon case ends with a break so that it does not run into the next
                // case and overwrite the id just chosen.
                break;
            // Type 30 makes the same three-way state choice as type 2 with no course check. For
            // example, state 7 gives green_30.
            case 30:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.drawable.gray_30;
                } else if (state == 1) {
                    iconInt = R.drawable.blue_30;
                } else {
                    iconInt = R.drawable.green_30;
                }
                break;
            // Same pattern for type 32. The offline states 3, 0, 4 and 10 give gray_32, state 1
            // gives blue_32, and every other state gives green_32.
            case 32:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.drawable.gray_32;
                } else if (state == 1) {
                    iconInt = R.drawable.blue_32;
                } else {
                    iconInt = R.drawable.green_32;
                }
                break;
            // Types 11 to 14 use mipmap resources rather than drawables, have only two state
            // groups and ignore course.
            case 11:
                //牛
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.mipmap.cow_gray;
                } else {
                    // These types have no separate icon for state 1, so state 1 shares the yellow
                    // icon with every other state outside the offline list.
                    iconInt = R.mipmap.cow_yellow;
                }
                break;
            // Same two-way choice as type 11. An offline state gives sheep_gray, and any other
            // state, including 1, gives sheep_yellow.
            case 12:
                //羊
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.mipmap.sheep_gray;
                } else {
                    iconInt = R.mipmap.sheep_yellow;
                }
                break;
            // Type 13 picks cat_gray for the offline states and cat_yellow for all others.
            case 13:
                //猫
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.mipmap.cat_gray;
                } else {
                    iconInt = R.mipmap.cat_yellow;
                }
                break;
            // Type 14 follows the same rule with the dog icons, so states 1 and 2 both return
            // dog_yellow.
            case 14:
                //狗
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    iconInt = R.mipmap.dog_gray;
                } else {
                    iconInt = R.mipmap.dog_yellow;
                }
                break;

            // Types 21 to 25 each repeat the type 1 layout with their own number in the resource
            // name. Adding a sector or a state group therefore means editing every one of these
            // blocks in the same way.
            case 21:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // North for offline type 21, assigned here and left to the break below.
                        iconInt = R.drawable.gray_21_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.gray_21_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_21_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_21_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_21_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_21_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_21_270;
                            return iconInt;
                        }

                        // gray_21_315 is the fall-through for 293..337 and negative courses.
                        iconInt = R.drawable.gray_21_315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Driving north for type 21, for example course 5, is assigned here and
                        // returned after the break.
                        iconInt = R.drawable.blue_21_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_21_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_21_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_21_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_21_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_21_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_21_270;
                            return iconInt;
                        }

                        // A driving state with course 330 ends here with blue_21_315.
                        iconInt = R.drawable.blue_21_315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // An online state heading 0..22 or above 337, such as state 2 at course
                        // 15, gets green_21_0.
                        iconInt = R.drawable.green_21_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.green_21_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_21_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_21_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_21_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_21_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_21_270;
                            return iconInt;
                        }

                        // green_21_315 takes the remaining courses. For example, -90 fails the
                        // north test and every sector test.
                        iconInt = R.drawable.green_21_315;
                    }
                }
                // Keeps the north and 315 assignments of type 21 from falling into case 22 and
                // being replaced by its icons.
                break;
            // Type 22 has the same state groups and sector bounds as type 21. Offline state 10
            // with course 60 returns gray_22_45.
            case 22:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Offline north for type 22. Course 350 is above 337.5 and picks
                        // gray_22_0.
                        iconInt = R.drawable.gray_22_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.gray_22_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_22_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_22_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_22_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_22_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_22_270;
                            return iconInt;
                        }

                        // Remaining courses for offline type 22, such as 295, get gray_22_315.
                        iconInt = R.drawable.gray_22_315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // State 1 heading north, for example course 22, uses blue_22_0. Course 23
                        // would already fall into the 45 sector.
                        iconInt = R.drawable.blue_22_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_22_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_22_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_22_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_22_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_22_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_22_270;
                            return iconInt;
                        }

                        // Driving with course 300 gets blue_22_315.
                        iconInt = R.drawable.blue_22_315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Any state that is neither offline nor 1, with course 0..22 or above 337,
                        // gets green_22_0.
                        iconInt = R.drawable.green_22_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.green_22_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_22_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_22_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_22_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_22_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_22_270;
                            return iconInt;
                        }

                        // green_22_315 catches 293..337 and negative courses.
                        iconInt = R.drawable.green_22_315;
                    }
                }
                // Ends type 22 before case 23 can overwrite its assigned north and 315 icons.
                break;
            // Type 23 repeats the layout. Driving state 1 with course 150 returns blue_23_135,
            // since 150 lies between 112.5 and 157.5.
            case 23:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Offline north for type 23. State 3 at course 0 gives gray_23_0.
                        iconInt = R.drawable.gray_23_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.gray_23_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_23_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_23_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_23_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_23_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_23_270;
                            return iconInt;
                        }

                        // gray_23_315 takes the remaining courses, for example 315 itself.
                        iconInt = R.drawable.gray_23_315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.blue_23_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_23_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_23_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_23_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_23_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_23_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_23_270;
                            return iconInt;
                        }

                        iconInt = R.drawable.blue_23_315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Online north for type 23, for example state 5 at course 345.
                        iconInt = R.drawable.green_23_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.green_23_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_23_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_23_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_23_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_23_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_23_270;
                            return iconInt;
                        }

                        iconInt = R.drawable.green_23_315;
                    }
                }
                // Keeps the assigned type 23 icons from being overwritten by case 24.
                break;
            // Type 24 has the same structure. An online state such as 6 with course 240 returns
            // green_24_225.
            case 24:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Offline north for type 24, reached for 0..22 and for 338 upward.
                        iconInt = R.drawable.gray_24_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.gray_24_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_24_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_24_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_24_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_24_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_24_270;
                            return iconInt;
                        }

                        iconInt = R.drawable.gray_24_315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // Driving state 1 at course 20 gives blue_24_0.
                        iconInt = R.drawable.blue_24_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_24_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_24_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_24_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_24_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_24_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_24_270;
                            return iconInt;
                        }

                        // blue_24_315 takes the courses no sector test matched, such as 293 or -1.
                        iconInt = R.drawable.blue_24_315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.green_24_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.green_24_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_24_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_24_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_24_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_24_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_24_270;
                            return iconInt;
                        }

                        iconInt = R.drawable.green_24_315;
                    }
                }
                // Stops type 24 here so that case 25 cannot replace its assigned north and 315
                // icons.
                break;
            // Type 25 has the same structure. Offline state 0 with course 337 gets gray_25_315,
            // while course 338 would get gray_25_0.
            case 25:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.gray_25_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.gray_25_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_25_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_25_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_25_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_25_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_25_270;
                            return iconInt;
                        }

                        iconInt = R.drawable.gray_25_315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // State 1 heading north uses blue_25_0.
                        iconInt = R.drawable.blue_25_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_25_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_25_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_25_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_25_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_25_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_25_270;
                            return iconInt;
                        }

                        // blue_25_315 is reached for 293..337 and for negative courses.
                        iconInt = R.drawable.blue_25_315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.green_25_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.green_25_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_25_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_25_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_25_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_25_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_25_270;
                            return iconInt;
                        }

                        // green_25_315 covers the leftover courses, for example 333.
                        iconInt = R.drawable.green_25_315;
                    }
                }
                break;

            // Type 26 uses the same bounds, but its gray and blue names put a 0 before the angle
            // (gray_26_045, blue_26_0135), while its green names do not. Its north icons are
            // gray_26_0, blue_26_0 and green_26_0. When renaming or adding icons here, keep each
            // set's own pattern.
            case 26:
                if (state == 3 || state == 0 || state == 4 || state == 10) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        iconInt = R.drawable.gray_26_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            // Offline type 26 with course 45 returns gray_26_045.
                            iconInt = R.drawable.gray_26_045;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.gray_26_090;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.gray_26_0135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.gray_26_0180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.gray_26_0225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.gray_26_0270;
                            return iconInt;
                        }

                        iconInt = R.drawable.gray_26_0315;
                    }
                } else if (state == 1) {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // State 1 at course 355 assigns blue_26_0, which then reaches the caller
                        // through the break.
                        iconInt = R.drawable.blue_26_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            iconInt = R.drawable.blue_26_045;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.blue_26_090;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.blue_26_0135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.blue_26_0180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.blue_26_0225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.blue_26_0270;
                            return iconInt;
                        }

                        // blue_26_0315 covers 293..337 and negative courses.
                        iconInt = R.drawable.blue_26_0315;
                    }
                } else {
                    if ((course >= 0 && course <= 22.5) || course > 337.5) {
                        // green_26_0 is the online north icon, left in iconInt for the final
                        // return.
                        iconInt = R.drawable.green_26_0;
                    } else {
                        if (course > 22.5 && course <= 67.5) {
                            // The green set for type 26 uses plain angle names, so course 45 with
                            // an online state returns green_26_45.
                            iconInt = R.drawable.green_26_45;
                            return iconInt;
                        }

                        if (course > 67.5 && course <= 112.5) {
                            iconInt = R.drawable.green_26_90;
                            return iconInt;
                        }

                        if (course > 112.5 && course <= 157.5) {
                            iconInt = R.drawable.green_26_135;
                            return iconInt;
                        }

                        if (course > 157.5 && course <= 202.5) {
                            iconInt = R.drawable.green_26_180;
                            return iconInt;
                        }

                        if (course > 202.5 && course <= 247.5) {
                            iconInt = R.drawable.green_26_225;
                            return iconInt;
                        }

                        if (course > 247.5 && course <= 292.5) {
                            iconInt = R.drawable.green_26_270;
                            return iconInt;
                        }

                        iconInt = R.drawable.green_26_315;
                    }
                }
                // Last case in the switch. The break keeps any case added below from running after
                // type 26 has chosen its icon.
                break;
        }


        // Reached with the assigned id for the north and 315 icons, for every type without
        // direction and with the offline_0 default for unlisted types. Every other directional
        // result has already returned.
        return iconInt;
    }


}
