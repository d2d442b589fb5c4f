/*
 * A full-width dialog pinned to the bottom of the screen lets the user pick a two-level job type:
 * a parent type from one grid, then one of its children from a second grid. showTypes stores the
 * list and clears the selection if the remembered parent index no longer fits the list. It then
 * rebinds both grids through bindJobTypeGrids and shows the dialog. Taps on either grid update the
 * shared index and id/name fields and move the highlight through the adapters. The confirm button
 * posts a ChooseTypesBean on the default EventBus only when both a parent id and a child id are
 * set.
 */
package com.privevex.machine.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.privevex.machine.R
import com.privevex.machine.adapter.JobTypeAdapter
import com.privevex.machine.beans.ChooseTypesBean
import com.privevex.machine.beans.JobTypeFilteringResponse
import com.privevex.machine.utils.CustomToast
import org.greenrobot.eventbus.EventBus

/**
 * The selection fields are not cleared on dismiss, so reopening through showTypes restores the
 * earlier highlights as long as the parent index still fits the new list.
 */
class JobTypeDialog(context: Context) : Dialog(context), View.OnClickListener {

    private var parentId = ""
    private var parentName = ""
    private var childId = ""
    private var childName = ""
    private lateinit var typeAdapter: JobTypeAdapter
    private lateinit var subTypeAdapter: JobTypeAdapter

    /**
     * -1 means no parent is chosen; any other value indexes filteringResponseList and must be
     * checked against each newly supplied list, which showTypes does.
     */
    private var typeIndex = -1 // 大作用的index
    private var subTypeIndex = -1  // 小作用的index
    private var filteringResponseList: ArrayList<JobTypeFilteringResponse> = ArrayList()

    private var dismissListener: (() -> Unit)? = null


    /**
     * Views are matched by identity against the findViewById results; only the cancel icon runs
     * dismissListener, while a tap on the outer container just dismisses.
     */
    override fun onClick(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_cancel) -> {
                dismiss()
                if (dismissListener != null) {
                    dismissListener!!.invoke()
                }
            }
            findViewById<LinearLayout>(R.id.rl_dialog) -> {
                dismiss()
            }
        }
    }

    init {
        initView()
    }

    private fun initView() {
        // This must come before setContentView, because requesting a window feature after content
        // has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_job_type)
        findViewById<LinearLayout>(R.id.rl_dialog).setOnClickListener(this)
        typeAdapter = JobTypeAdapter(context)
        subTypeAdapter = JobTypeAdapter(context)
        setupWindow()
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun setupWindow() {
        val window = this.window!!
        // ColorDrawable(0) is a fully transparent colour, so only the layout's own background
        // shows around the content.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        val params = window.attributes
        // Screen width together with BOTTOM gravity makes the dialog span the full width along the
        // bottom edge.
        params.width =
            context.resources.displayMetrics.widthPixels
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    /** 绑定数据*/
    fun bindJobTypeGrids() {
        // This empty list is handed to the child adapter when the tapped parent has no children,
        // which empties the second grid.
        val childrenList = ArrayList<JobTypeFilteringResponse>()
        // With an empty list neither grid gets a click listener, but the confirm button below is
        // still wired.
        if (filteringResponseList.size > 0) {
            getTypeAdapter().setData(filteringResponseList, typeIndex)
            this.findViewById<GridView>(R.id.nsgv_job_type).adapter = getTypeAdapter()
            //如果二级分类存在且数量大于0
            if (typeIndex != -1 && filteringResponseList[typeIndex].children != null
                && filteringResponseList[typeIndex].children.size > 0
            ) {
                getSubTypeAdapter().setData(filteringResponseList[typeIndex].children, subTypeIndex)
                this.findViewById<GridView>(R.id.nsgv_job_subtype).adapter = getSubTypeAdapter()
                getSubTypeAdapter().notifyDataSetChanged()
                this.findViewById<GridView>(R.id.nsgv_job_subtype).onItemClickListener =
                    object : AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            subTypeIndex = position
                            // typeIndex is read when the tap happens, so the lookup follows
                            // whichever parent is current at that moment.
                            childId = filteringResponseList[typeIndex].children[position].id
                            childName =
                                filteringResponseList[typeIndex].children[position].operationName
                            getSubTypeAdapter().setData(
                                filteringResponseList[typeIndex].children,
                                position
                            )
                            getSubTypeAdapter().notifyDataSetChanged()
                        }
                    }
            }

            this.findViewById<GridView>(R.id.nsgv_job_type).onItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // The parent id and name are taken straight from the tapped row, so a
                        // parent tap alone is enough to pass the first confirm check.
                        typeIndex = position
                        // A new type starts with no subtype highlighted and no child chosen
                        // until a subtype is tapped.
                        subTypeIndex = -1
                        childId = ""
                        childName = ""
                        parentId = filteringResponseList[position].id
                        parentName = filteringResponseList[position].operationName
                        // Passing the tapped position as the selected index, then notifying, moves
                        // the highlight to the new cell.
                        getTypeAdapter().setData(filteringResponseList, position)
                        getTypeAdapter().notifyDataSetChanged()
                        if (filteringResponseList[position].children != null
                            && filteringResponseList[position].children.size > 0
                        ) {
                            getSubTypeAdapter().setData(
                                filteringResponseList[position].children,
                                subTypeIndex
                            )
                            // The child grid gets its adapter and a fresh listener on every parent
                            // tap; this listener captures the parent's position rather than
                            // reading typeIndex.
                            findViewById<GridView>(R.id.nsgv_job_subtype).adapter =
                                getSubTypeAdapter()
                            findViewById<GridView>(R.id.nsgv_job_subtype).onItemClickListener =
                                object : AdapterView.OnItemClickListener {
                                    override fun onItemClick(
                                        parent: AdapterView<*>?,
                                        view: View?,
                                        subPosition: Int,
                                        id: Long
                                    ) {
                                        subTypeIndex = subPosition
                                        childId =
                                            filteringResponseList[position].children[subPosition].id
                                        childName =
                                            filteringResponseList[position].children[subPosition].operationName

                                        getSubTypeAdapter().setData(
                                            filteringResponseList[position].children,
                                            subPosition
                                        )
                                        getSubTypeAdapter().notifyDataSetChanged()
                                    }
                                }
                        } else {
                            childId = ""
                            childName = ""
                            subTypeIndex = -1
                            getSubTypeAdapter().setData(childrenList, subTypeIndex)
                            getSubTypeAdapter().notifyDataSetChanged()
                        }
                    }
                }
        }
        // The confirm listener is replaced on every bind, so only the latest one acts.
        findViewById<TextView>(R.id.tv_ensure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The parent is checked first, so a user who chose nothing sees only the parent
                // prompt.
                if (TextUtils.isEmpty(parentId)) {
                    CustomToast.show("请选择作物类型")
                    return
                }
                if (TextUtils.isEmpty(childId)) {
                    CustomToast.show("请选择作物子类型")
                    return
                }
                val chooseTypesBean = ChooseTypesBean()
                chooseTypesBean.childId = childId
                chooseTypesBean.parentId = parentId
                chooseTypesBean.childName = childName
                chooseTypesBean.parentName = parentName

                // Subscribers to ChooseTypesBean receive the choice; the dialog then dismisses
                // without calling dismissListener.
                EventBus.getDefault().post(chooseTypesBean)
                dismiss()
            }
        })
    }

    /** 获取作物大类型adapter*/
    fun getTypeAdapter(): JobTypeAdapter {
        return typeAdapter
    }

    /** 获取作物子类型adapter*/
    fun getSubTypeAdapter(): JobTypeAdapter {
        return subTypeAdapter
    }

    /**
     * 显示Dialog
     * @param filteringResponseList 作物类别数据 二级结构
     */
    fun showTypes(filteringResponseList: ArrayList<JobTypeFilteringResponse>) {
        this.filteringResponseList = filteringResponseList
        // For example, a stored index of 5 against a new list of 3 items resets everything. An
        // index still in range is kept even if the list contents have changed.
        if (typeIndex >= filteringResponseList.size) {
            typeIndex = -1
            subTypeIndex = -1
            parentId = ""
            parentName = ""
            childId = ""
            childName = ""
            // Emptying the child grid stops children of the old parent from staying on screen.
            getSubTypeAdapter().setData(ArrayList(), subTypeIndex)
            getSubTypeAdapter().notifyDataSetChanged()
        }
        bindJobTypeGrids()
        // Binding happens before super.show, so both grids are already filled when the dialog
        // appears.
        super.show()
    }
}
