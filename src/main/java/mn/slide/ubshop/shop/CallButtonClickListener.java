package mn.slide.ubshop.shop;

import android.content.Intent;
import android.view.View;

import mn.slide.ubshop.AppUtils;

final class CallButtonClickListener implements View.OnClickListener {
	final ShopInfoFragmentGenerated fragment;
	CallButtonClickListener(ShopInfoFragmentGenerated fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// The chooser appears only when both numbers are non-empty. When only tel2 is non-empty it is
		// dialled; otherwise the fallback checks tel only for null, and a null tel shows a toast.
		if (fragment.store.getTel()!=null && fragment.store.getTel().length()>0&&fragment.store.getTel2()!=null&&fragment.store.getTel2().length()>0)
         {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity()).items(new String[]{fragment.store.getTel(),fragment.store.getTel2()})
                    .itemsCallback(new PhoneChoiceCallback(fragment)).show();
         }
         else if((fragment.store.getTel()==null||fragment.store.getTel().length()==0)&&fragment.store.getTel2()!=null&&fragment.store.getTel2().length()>0)
         {
             Intent intent = AppUtils.dialIntent(fragment.store.getTel2());
             fragment.startActivity(intent);
         }
         else if(fragment.store.getTel()!=null)
         {
             Intent intent = AppUtils.dialIntent(fragment.store.getTel());
             fragment.startActivity(intent);
         }
         else {
        	 fragment.showToast("Дэлгүүрийн утасны дугаар олдсонгүй");
         } 
	}
}
