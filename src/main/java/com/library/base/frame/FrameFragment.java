/*
 * Empty abstract base for the library's fragments, adding nothing to Fragment.
 */
package com.library.base.frame;

import androidx.fragment.app.Fragment;

public abstract class FrameFragment extends Fragment {
}
