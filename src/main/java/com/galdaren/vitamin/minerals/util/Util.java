package com.galdaren.vitamin.minerals.util;

import com.galdaren.vitamin.minerals.entity.DrugObject;

import java.util.ArrayList;

public class Util {
    // The "all" list, read once per process by DictionaryFragment.
    public static ArrayList<DrugObject> listTerm;
}
