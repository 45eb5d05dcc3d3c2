// Stub: appcompat's AppCompatCheckBox under a short name (README, stubs/).
package j;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class c0_2 extends AppCompatCheckBox {
    public c0_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
