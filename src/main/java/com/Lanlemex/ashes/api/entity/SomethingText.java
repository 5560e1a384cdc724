/*
 * Holds constant text in a two-row string table: the first row holds lines of Chinese narrative
 * prose, the second holds short keys such as HomePosX, PhaseIndex and DecayTick.
 */
package com.Lanlemex.ashes.api.entity;

public class SomethingText {

    /**
     * The rows differ in length, fifteen and twelve entries, so each row must be indexed by its
     * own length. Key casing is mixed, with HomePosX beside HomePosy, so exact spelling matters.
     */
    public static final String[][] nbtTextName ={
            {"跟希娜狄雅在一起的每分每秒，我都想珍惜",
                    "那时我总是任性地依着她的肩膀，她永远生气勃勃，充满令人快乐的活力，好像靠近她就也能分到一点...",
                    "希娜狄雅，你「永远」都不会离开我的...对吗...",
                    "别走，别丢下我一个人，希娜狄雅...",
                    "希娜，我喜欢和你一起做的所有事",
                    "夜晚什么都没有，什么都不在，只有孤寂无边的一片漆黑",
                    "什么都没有，浸染黑夜的长河里，只有我孤独的、令人生厌的双眼",
                    "都是我的错...都是我的错...！对不起...希娜狄雅...对不起...",
                    "如果没有成为神明，我就不会...失去一切",
                    "我非常想念希娜狄雅",
                    "痛苦的、绝望的、如深沼一般的梦...却是我唯一得以与你相见的方式",
                    "希娜狄雅，求你...别离开我",
                    "你留给我的...只有那个挂坠。那是即使在噩梦之中也能驱散阴霾的光芒...",
                    "我不能——失去希娜狄雅",
                    "夜空(我)再怎么绚丽，也永远比不上太阳（希娜）的光辉，太阳才是这个世界...璀璨夺目的唯一",
            },
            {"HomePosX","HomePosy","HomePosz","DimensionType","PhaseIndex","AdaptMap","Key","Stack","LastUpdate","Power","DecayTick","Phase"}
    };

}
