// Stands in for the ID card OCR engine (com.ym.idcard): it does not recognise pixels but reads the card's text
// lines 姓名, 公民身份号码 and 住址 from the picked file.
package com.ym.idcard.reg;

import com.ym.idcard.reg.bean.IDCard;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class IDCardReader {
    // null when the file holds none of those lines or cannot be read
    public static IDCard read(String imagePath) {
        IDCard card = new IDCard();
        boolean found = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(imagePath), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("姓名")) {
                    card.setName(value(line, 2));
                } else if (line.startsWith("公民身份号码")) {
                    card.setCardNo(value(line, 6));
                } else if (line.startsWith("住址")) {
                    card.setAddress(value(line, 2));
                } else {
                    continue;
                }
                found = true;
            }
        } catch (IOException e) {
            return null;
        }
        return found ? card : null;
    }

    private static String value(String line, int keyLength) {
        return line.substring(keyLength).replaceFirst("^[\\s:：]+", "");
    }
}
