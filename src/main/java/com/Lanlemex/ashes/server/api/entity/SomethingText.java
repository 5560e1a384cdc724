/*
 * Holds one shared, jagged two-row table of string constants and nothing else; nothing here reads
 * or builds it. Row 0 is a list of long opaque string literals, and row 1 is twelve short key
 * names such as "HomePosX", "DimensionType", "PhaseIndex" and "DecayTick". Entries are addressed
 * by a row index and then a position index. Any code that reads the table therefore depends on
 * both the row order and the element order staying as they are.
 */
package com.Lanlemex.ashes.server.api.entity;

/**
 * Acts only as a static holder: the class has no state beyond the field below and only the
 * implicit default constructor, so no instance is needed to reach the table.
 */
public class SomethingText {
    /**
     * Index as nbtTextName[row][i]. The two rows have different lengths, so a bound that is valid
     * for one row need not be valid for the other. For row 1 the valid indices run from 0 to 11;
     * for example, nbtTextName[1][3] is "DimensionType" and nbtTextName[1][11] is "Phase". Keys
     * must be used exactly as spelled, because string comparison is case-sensitive ("HomePosX" but
     * "HomePosy" and "HomePosz"). Inserting or moving an entry shifts every later index. The final
     * modifier fixes only the outer reference; the inner arrays and their slots stay assignable
     * from any code, and every reader shares them.
     */
    public static final String[][] nbtTextName = new String[][]{{
            "6Lef5biM5aic54uE6ZuF5Zyo5LiA6LW355qE5q+P5YiG5q+P56eS77yM5oiR6YO95oOz54+N5oOc",
            "6YKj5pe25oiR5oC75piv5Lu75oCn5Zyw5L6d552A5aW555qE6IKp6IaA77yM5aW55rC46L+c55Sf5rCU5YuD5YuD77yM5YWF5ruh5Luk5Lq65b+r5LmQ55qE5rS75Yqb77yM5aW95YOP6Z2g6L+R5aW55bCx5Lmf6IO95YiG5Yiw5LiA54K5Li4u",
            "5biM5aic54uE6ZuF77yM5L2g44CM5rC46L+c44CN6YO95LiN5Lya56a75byA5oiR55qELi4u5a+55ZCXLi4u",
            "5Yir6LWw77yM5Yir5Lii5LiL5oiR5LiA5Liq5Lq677yM5biM5aic54uE6ZuFLi4u",
            "5biM5aic77yM5oiR5Zac5qyi5ZKM5L2g5LiA6LW35YGa55qE5omA5pyJ5LqL",
            "5aSc5pma5LuA5LmI6YO95rKh5pyJ77yM5LuA5LmI6YO95LiN5Zyo77yM5Y+q5pyJ5a2k5a+C5peg6L6555qE5LiA54mH5ryG6buR",
            "5LuA5LmI6YO95rKh5pyJ77yM5rW45p+T6buR5aSc55qE6ZW/5rKz6YeM77yM5Y+q5pyJ5oiR5a2k54us55qE44CB5Luk5Lq655Sf5Y6M55qE5Y+M55y8",
            "6YO95piv5oiR55qE6ZSZLi4u6YO95piv5oiR55qE6ZSZLi4u77yB5a+55LiN6LW3Li4u5biM5aic54uE6ZuFLi4u5a+55LiN6LW3Li4u",
            "5aaC5p6c5rKh5pyJ5oiQ5Li656We5piO77yM5oiR5bCx5LiN5LyaLi4u5aSx5Y675LiA5YiH",
            "5oiR6Z2e5bi45oOz5b+15biM5aic54uE6ZuF",
            "55eb6Ium55qE44CB57ud5pyb55qE44CB5aaC5rex5rK85LiA6Iis55qE5qKmLi4u5Y205piv5oiR5ZSv5LiA5b6X5Lul5LiO5L2g55u46KeB55qE5pa55byP",
            "5biM5aic54uE6ZuF77yM5rGC5L2gLi4u5Yir56a75byA5oiR",
            "5L2g55WZ57uZ5oiR55qELi4u5Y+q5pyJ6YKj5Liq5oyC5Z2g44CC6YKj5piv5Y2z5L2/5Zyo5Zmp5qKm5LmL5Lit5Lmf6IO96amx5pWj6Zi06Zy+55qE5YWJ6IqSLi4u",
            "5oiR5LiN6IO94oCU4oCU5aSx5Y675biM5aic54uE6ZuF",
            "5aSc56m677yI5oiR77yJ5YaN5oCO5LmI57ua5Li977yM5Lmf5rC46L+c5q+U5LiN5LiK5aSq6Ziz77yI5biM5aic77yJ55qE5YWJ6L6J77yM5aSq6Ziz5omN5piv6L+Z5Liq5LiW55WMLi4u55KA55Ko5aS655uu55qE5ZSv5LiA",
            "5Li65LuA5LmI6L+e5ZSv5LiA55qE5YWJ77yM5Lmf6KaB5LuO5oiR5omL5Lit5Yml5aS677yf",
            "5biM5aic54uE6ZuF5piv5rSb5pif55yf5q2j55qE56We5piO44CC5aW55bCG55yf55CG5LiO54ix5Yi75YWl5b+D54G177yM5LqO5piv6JKZ5pin55qE55Sf5ZG95LuO5re35rKM5Lit6IuP6YaS77yM5Lq65LiW5Lyg5ZON56Wd56aP55qE5bym6Z+z",
            "5aW55bqH5oqk6L+H5b6A77yM5YyF5a656LCs6K+v44CC5aW55YC+5bC95omA5pyJ54ix552A5oiR5Lus77yM5Lul6auY5bCa55qE5a+E56W35oqk5L2R5q2j56Gu55qE5ZG96L+Q77yM5Y+I6LWQ5LqI5L2g5oiR5aW555qE5pyA5aSn5bqU6K64",
            "5aW55piv5aSc56m65a6H5a6Z5Lit5pyA5rip5p+U55qE56We5piO44CC5LiW55WM5Zue5oql5aW55rC45LiN54Gt57ud55qE57mB56yR77yM5L2g5Lus6KaB5LiO5oiR5LiA5ZCM6K6w5L2P5aW555qE5a2Y5Zyo77yM5LiN5YaN5b+Y6K6w5aW555qE5ZCN5a2X",
            "5aW555qE5Lq65rCR5bCG6LGh5b6B5aW95YWG55qE6Iqx5pyo5omO5LiK566L77yM5Zyo5qyi5LmQ55qE5pel5a2Q6YeM6YCB5LiK44CC5omA5pyJ5Lq66YO95L+h6LWW5aW577yM5Luw5oWV5aW577yM5oS/5oSP6L+96ZqP5aW55Yiw5Lu75L2V5Zyw5pa5",
            "5aW56LWw5p2l5pe277yM6aOO5bCx5pyJ6Iqx5py155qE6Imy5b2p44CB6Ziz5YWJ55qE5ZGz6YGT44CC5aW55oC75pyJ6K+05LiN5a6M55qE5pWF5LqL77yM5aW55oC75Luk5Lq65byA5b+D55qE6a2U5rOV44CC6YKj5piv5rip5pqW6ICM5piO5aqa77yM5LiA5aaC56ul6K+d6Iis55qE5pe25YWJ",
            "5oiR5Lmf5piv77yM5Li65LqG5YaN6Z2g6L+R5aW55LiA54K554K577yM5oiR5oS/5oSP5YGa5Lu75L2V5LqL5oOF4oCm4oCm5ZOq5oCV5oiR5qC55pys5LiN5pWi5pOF6ZW/",
            "5oiR5qC55pys5rKh5pyJ6LWE5qC85oiQ5Li65rSb5pif55qE56We5piO77yM5oiR5LiN6YWN6KKr56ew5Li656We5piO4oCm4oCm",
            "6YKj5qO15aSn5qCR5Yqq5Yqb5omY5Li+5Yiw6auY5aSE55qE5p6c5a2Q77yM5a6D5bm25rKh5pyJ5aaC5qCR5pyo5omA5pyf55q855qE55SY55Sc6aWx5ruh77yM5Y+q55WZ5LiL6Ium5rap55qE5L2Z5ZGz",
            "5L2g5bim5oiR56eN55qE5qCR6IuX77yM5aaC5LuK5bey57uP6ZW/5b6X5b6I6auY77yM5omA5Lul4oCU4oCU5L2g5LuA5LmI5pe25YCZ5bim5oiR5YaN5Y6755yL55yL4oCm4oCm5Lmf5YaN5p2l55yL55yL5oiR5ZGi",
            "5peg6K665piv6L+H5Y6744CB546w5Zyo44CB6L+Y5piv5bCG5p2l77yM5oiR55qE562U5qGI4oCU4oCU5LuO5p2l6YO95Y+q5pyJ5biM5aic54uE6ZuF",
            "5LiN5piv55qE77yB4oCm4oCm5biM5aic54uE6ZuF5LiN5LiA5qC34oCm4oCm5Y+q5pyJ5biM5aic54uE6ZuF5LiN5LiA5qC34oCm4oCm77yB",
            "5biM5aic54uE6ZuF5ZKM5Lu75L2V5Lq66YO95LiN5LiA5qC3",
            "5biM5aic54uE6ZuF55qE5ZCN5a2X4oCm4oCm5b6I5aW95ZCs44CC5b+16LW35p2l5bCx5Lya6K6p5oiR5b6I5pyJ5a6J5YWo5oSf44CC6L+Z5piv6L+Z5LiW5LiK5pyA5Zyj5rSB55qE5b6L4oCm4oCm5oiR5LiN5oOz55yB55Wl",
            "5oiR5piO5piO562U5bqU6L+H5biM5aic54uE6ZuF77yM5Lya5Yib6YCg5aW55omA5pyf5b6F55qE5aWH6L+55ZKM5oOz6LGh",
            "6Iqx57mB5Y+26IyC44CB55Sf54G15oyk5oyk77yM5oiR5Lus6ISa5LiL55qE5Zyf5Zyw55Sf55Sf5LiN5oGv4oCU4oCU5biM5aic54uE6ZuF77yM6L+Z5bCx5piv5L2g5oOz6KaB5a6I5oqk55qE54+N5a6d77yM6L+Z5bCx5piv5L2g5Li65oiR55WZ5LiL55qE56S854mp",
            "5L2g6K+06L+H77yM5oiR5Lus55qE6Laz6L+56YGN5biD6Iqx5pyo77yM5b2T5oiR57un57ut6LiP5LiK6L+Z6Lev6YCU55qE5pe25YCZ77yM55yL6KeB6Iqx5pyo6JGx6JOJ44CB5LqR5ruh5rmb6JOd77yM6L+Y5pyJ6YKj5Lqb5rSL5rqi552A5bm456aP55qE56yR6IS477yM5bCx5Lya5YaN5qyh6KeB5Yiw5L2g",
            "5piv5ZWK77yM6L+Z6YeM55qE5q+P5LiA5aSE77yM6YO95pyJ5L2g55qE5b2x5a2Q77yM5oiR5b2T54S26IO95aSf55yL5Yiw5ZWK44CC5Y+v5piv5oiR5omA5ri05rGC55qE77yM5LuO5p2l6YO95LiN5piv6L+Z5Lqb4oCm4oCm",
            "5oiR5oOz6KaB5Zyo5bm/6ZiU55qE5pif5rW36YeM5LiO5oiR5YWx5Lqr5LiA54mH6aOO5pmv44CB5LqO5ryr6ZW/5pe25YWJ5Lit5pyd5aSV55u45Ly055qE5biM5aic54uE6ZuF",
            "5oiR5oOz6KaB5Zue5Yiw5LiO5L2g6Kem5LmL5Y+v5Y+K44CB55yf5a6e5YWx5bqm55qE5q+P5LiA5aSp",
            "5biM5aic54uE6ZuF4oCm4oCm5aaC5p6c5oiR5b2T5pe26K+077yM6K+35L2g5LiN6KaB56a75byA5oiR77yM5L2g5Lya5oS/5oSP5Li65oiR5YGc55WZ5ZCX77yf"
    },
            {
                    "HomePosX", "HomePosy", "HomePosz", "DimensionType", "PhaseIndex", "AdaptMap", "Key", "Stack", "LastUpdate", "Power", "DecayTick", "Phase"
            }
    };

}
