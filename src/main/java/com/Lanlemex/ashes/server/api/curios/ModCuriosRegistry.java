/*
 * Lazily creates one ModCuriosRegistry only when CuriosLoaded.CURIOS reports loaded; otherwise
 * getInstance returns null, and init just triggers that creation.
 */
package com.Lanlemex.ashes.server.api.curios;

import com.Lanlemex.ashes.server.api.item.CuriosLoaded;

public final class ModCuriosRegistry {

    private static ModCuriosRegistry instance ;

    public static ModCuriosRegistry getInstance() {
        if(CuriosLoaded.CURIOS.isLoaded()){
            if (instance == null){
                instance = new ModCuriosRegistry();
            }
        }
        return instance;
    }


    public static void init(){
        if(getInstance() == null){
            return;
        }
    }

}
